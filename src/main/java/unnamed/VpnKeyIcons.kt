/*
 * Builds a 24dp filled key icon the first time it is read and keeps it in a file-level cache, so
 * later reads get the same `ImageVector`. The icon is one path on a 24-unit viewport. It holds the
 * key outline and a circular hole, which are opposite-wound subpaths, so the non-zero fill leaves
 * the hole empty.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val Icons.Filled.VpnKey: ImageVector
    get() {
        if (vpnKeyIcon != null) {
            return vpnKeyIcon!!
        }
        vpnKeyIcon = Builder(
            name = "Filled.VpnKey",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // The fill uses the default non-zero rule, which is what makes the oppositely wound
            // inner circle cut out rather than fill.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType
            ) {
                // The outline is a circle of radius 6 centred at (7, 12), opened on the right. A
                // shaft runs from x 12.65 to 23 between y 10 and 14, with a tooth dropping to y 18
                // between x 17 and 21.
                moveTo(12.65f, 10.0f)
                curveTo(11.83f, 7.67f, 9.61f, 6.0f, 7.0f, 6.0f)
                curveToRelative(-3.31f, 0.0f, -6.0f, 2.69f, -6.0f, 6.0f)
                reflectiveCurveToRelative(2.69f, 6.0f, 6.0f, 6.0f)
                curveToRelative(2.61f, 0.0f, 4.83f, -1.67f, 5.65f, -4.0f)
                horizontalLineTo(17.0f)
                verticalLineToRelative(4.0f)
                horizontalLineToRelative(4.0f)
                verticalLineToRelative(-4.0f)
                horizontalLineToRelative(2.0f)
                verticalLineToRelative(-4.0f)
                horizontalLineTo(12.65f)
                close()
                // The hole is a circle of radius 2 around (7, 12), traced bottom, left, top,
                // right, which is the reverse of the outline's direction.
                moveTo(7.0f, 14.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                reflectiveCurveToRelative(0.9f, -2.0f, 2.0f, -2.0f)
                reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f)
                reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f)
                close()
            }
        }.build()
        return vpnKeyIcon!!
    }

/**
 * This stays null until the `VpnKey` getter first runs.
 */
private var vpnKeyIcon: ImageVector? = null
