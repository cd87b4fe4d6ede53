/*
 * Builds the vector named Filled.VisibilityOff on first request and caches it in icon, so later
 * getIcon calls return the same instance.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object VisibilityOffIcon {
    /**
     * Cache read by getIcon. It stays null until the first call; setting it back to null makes the
     * next call rebuild the vector, and any non-null value set from outside is returned as is.
     */
    @JvmField
    var icon: ImageVector? = null

    @JvmStatic
    fun getIcon(): ImageVector {
        // If we have cached the value, just return it
        icon?.let { return it }

        // The vector is 24 by 24 dp with a matching viewport, so one path unit is one dp at
        // default size; autoMirror is off, so it is not flipped in right-to-left layouts.
        return ImageVector.Builder(
            name = "Filled.VisibilityOff",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false,
        ).apply {
            // A single black filled path; the stroke settings have no effect because stroke is
            // null.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = DefaultFillType,
            ) {
                // Four closed subpaths follow, each starting with an absolute moveTo; the second
                // one takes in the band bounded by the absolute lineTo calls between (3.27, 3) and
                // (21, 20.73).
                moveTo(12f, 7f)
                curveToRelative(2.76f, 0f, 5f, 2.24f, 5f, 5f)
                curveToRelative(0f, .65f, -.13f, 1.26f, -.36f, 1.83f)
                lineToRelative(2.92f, 2.92f)
                curveToRelative(1.51f, -1.26f, 2.7f, -2.89f, 3.43f, -4.75f)
                curveToRelative(-1.73f, -4.39f, -6f, -7.5f, -11f, -7.5f)
                curveToRelative(-1.4f, 0f, -2.74f, .25f, -3.98f, .7f)
                lineToRelative(2.16f, 2.16f)
                curveTo(10.74f, 7.13f, 11.35f, 7f, 12f, 7f)
                close()
                moveTo(2f, 4.27f)
                lineToRelative(2.28f, 2.28f)
                lineToRelative(.46f, .46f)
                curveTo(3.08f, 8.3f, 1.78f, 10.02f, 1f, 12f)
                curveToRelative(1.73f, 4.39f, 6f, 7.5f, 11f, 7.5f)
                curveToRelative(1.55f, 0f, 3.03f, -.3f, 4.38f, -.84f)
                lineToRelative(.42f, .42f)
                lineTo(19.73f, 22f)
                lineTo(21f, 20.73f)
                lineTo(3.27f, 3f)
                lineTo(2f, 4.27f)
                close()
                moveTo(7.53f, 9.8f)
                lineToRelative(1.55f, 1.55f)
                curveToRelative(-.05f, .21f, -.08f, .43f, -.08f, .65f)
                curveToRelative(0f, 1.66f, 1.34f, 3f, 3f, 3f)
                curveToRelative(.22f, 0f, .44f, -.03f, .65f, -.08f)
                lineToRelative(1.55f, 1.55f)
                curveToRelative(-.67f, .33f, -1.41f, .53f, -2.2f, .53f)
                curveToRelative(-2.76f, 0f, -5f, -2.24f, -5f, -5f)
                curveToRelative(0f, -.79f, .2f, -1.53f, .53f, -2.2f)
                close()
                moveTo(11.84f, 9.02f)
                lineToRelative(3.15f, 3.15f)
                lineToRelative(.02f, -.16f)
                curveToRelative(0f, -1.66f, -1.34f, -3f, -3f, -3f)
                lineToRelative(-.17f, .01f)
                close()
            }
        }.build().also { icon = it }
    }
}
