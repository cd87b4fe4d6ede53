/*
 * Renders one of several small labels or icons, chosen by the kind byte and colored from packed
 * Long color bits. Kinds 0 to 3 show fixed text, 4 shows an outlined help icon, 5 and 6 show a
 * close icon, and every other value shows a back arrow. The two hand-built vector icons are built
 * on the first composition that needs them. They are then kept in shared cached fields, so later
 * compositions reuse the same ImageVector.
 */
package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// kind selects which piece of content is drawn in the given color
internal class ScreenContent(
    private val color: Long,
    private val kind: Byte,
) : @Composable (Any) -> Unit {

    /**
     * The scope argument is never read, so only color and kind decide the output.
     */
    @Composable
    override fun invoke(scope: Any) {
        // Each branch rebuilds the color with Color(color.toULong()), so the Long must hold the
        // bits of a Compose Color value, such as color.value.toLong().
        when (kind) {
            // Only this label sets TextAlign.Center, and the other texts keep the default
            // alignment.
            1.toByte() -> Text(
                "Нет аккаунта? Создать аккаунт (1 день бесплатно)",
                color = Color(color.toULong()),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )

            2.toByte() -> Text(
                "Уже есть аккаунт? Войти",
                color = Color(color.toULong()),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )

            // This is smaller 12.sp text at the default weight, unlike the 14.sp semibold labels.
            3.toByte() -> Text(
                "Очистить",
                color = Color(color.toULong()),
                fontSize = 12.sp,
            )

            4.toByte() -> {
                // Outlined help icon, built once and cached
                var icon = HelpOutlineIcon.cached
                // The field is null only until the first kind-4 composition stores the built
                // vector, and after that the path is not rebuilt.
                if (icon == null) {
                    val path = PathBuilder()
                    // The first subpath is a 2 by 2 square from (11,16) to (13,18), in the 24 by
                    // 24 viewport set below.
                    path.moveTo(11.0f, 18.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    // The outer circle has radius 10 around (12,12) and is traced as four curves
                    // starting from the top point (12,2).
                    path.moveTo(12.0f, 2.0f)
                    path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                    path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                    path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                    path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                    path.close()
                    // The inner circle has radius 8 and is traced from (12,20) with the opposite
                    // winding. Under the default nonzero fill, it cuts a ring out of the outer
                    // disc.
                    path.moveTo(12.0f, 20.0f)
                    path.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                    path.reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f)
                    path.reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f)
                    path.reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f)
                    path.close()
                    // This closed outline starts at (12,6), and its two horizontal 2-unit segments
                    // set the width of the stroke.
                    path.moveTo(12.0f, 6.0f)
                    path.curveToRelative(-2.21f, 0.0f, -4.0f, 1.79f, -4.0f, 4.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.curveToRelative(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f)
                    path.reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f)
                    path.curveToRelative(0.0f, 2.0f, -3.0f, 1.75f, -3.0f, 5.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.curveToRelative(0.0f, -2.25f, 3.0f, -2.5f, 3.0f, -5.0f)
                    path.curveToRelative(0.0f, -2.21f, -1.79f, -4.0f, -4.0f, -4.0f)
                    path.close()
                    // All nodes become one black-filled path, and the Icon tint replaces that
                    // black when it is drawn.
                    icon = ImageVector.Builder(
                        name = "Outlined.HelpOutline",
                        defaultWidth = 24.dp,
                        defaultHeight = 24.dp,
                        viewportWidth = 24.0f,
                        viewportHeight = 24.0f,
                        autoMirror = false,
                    ).addPath(
                        pathData = path.nodes,
                        pathFillType = DefaultFillType,
                        name = "",
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        stroke = null,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineCap = StrokeCap.Butt,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f,
                    ).build()
                    // This stores the vector so later compositions skip the build.
                    HelpOutlineIcon.cached = icon
                }
                // The icon is drawn at 21.dp, scaled down from the vector's 24.dp default size.
                Icon(
                    imageVector = icon,
                    contentDescription = "Инструкция",
                    modifier = Modifier.size(21.dp),
                    tint = Color(color.toULong()),
                )
            }

            // This close icon comes from the Material icon set, so no local cache is kept for it.
            5.toByte() -> Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "Закрыть",
                modifier = Modifier.size(18.dp),
                tint = Color(color.toULong()),
            )

            // This kind has the same icon, size and description as kind 5.
            6.toByte() -> Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "Закрыть",
                modifier = Modifier.size(18.dp),
                tint = Color(color.toULong()),
            )

            // when compares by value, so listing 0 after the icon kinds changes nothing. Any byte
            // outside 0 to 6 falls through to the back arrow.
            0.toByte() -> Text(
                "Вернуться к входу",
                color = Color(color.toULong()),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )

            else -> {
                // Filled back arrow icon, built once and cached
                var icon = ArrowBackIcon.cached
                // This uses the same build-once caching as the help icon, in the separate field
                // ArrowBackIcon.cached.
                if (icon == null) {
                    val path = PathBuilder()
                    // This one closed outline forms a shaft from x 20 to 7.83 between y 11 and 13,
                    // with the arrowhead tip at (4,12).
                    path.moveTo(20.0f, 11.0f)
                    path.horizontalLineTo(7.83f)
                    path.lineToRelative(5.59f, -5.59f)
                    path.lineTo(12.0f, 4.0f)
                    path.lineToRelative(-8.0f, 8.0f)
                    path.lineToRelative(8.0f, 8.0f)
                    path.lineToRelative(1.41f, -1.41f)
                    path.lineTo(7.83f, 13.0f)
                    path.horizontalLineTo(20.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.close()
                    // Because autoMirror is false, the arrow points left even in right-to-left
                    // layouts.
                    icon = ImageVector.Builder(
                        name = "Filled.ArrowBack",
                        defaultWidth = 24.dp,
                        defaultHeight = 24.dp,
                        viewportWidth = 24.0f,
                        viewportHeight = 24.0f,
                        autoMirror = false,
                    ).addPath(
                        pathData = path.nodes,
                        pathFillType = DefaultFillType,
                        name = "",
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        stroke = null,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineCap = StrokeCap.Butt,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f,
                    ).build()
                    ArrowBackIcon.cached = icon
                }
                Icon(
                    imageVector = icon,
                    contentDescription = "Назад",
                    modifier = Modifier.size(20.dp),
                    tint = Color(color.toULong()),
                )
            }
        }
    }
}
