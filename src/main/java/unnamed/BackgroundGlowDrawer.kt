/*
 * Paints three soft radial glows behind content, at the top-left, the right-centre and the
 * bottom-left, with alphas that rise and fall with an animated float read through readFloat. The
 * dark theme uses higher base alphas and wider swings than the light theme. The circles are drawn
 * in order, so later glows cover earlier ones where they overlap.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class BackgroundGlowDrawer(
    private val isDarkTheme: Boolean,
    private val animationState: State<Float>
) : Function1<DrawScope, Unit> {
    override fun invoke(drawBehind: DrawScope) {
        val width = drawBehind.size.width
        val height = drawBehind.size.height
        // With animation value v, the dark alpha is 0.22 + 0.28v. At v = 0.5 that gives 0.36, and
        // the middle stop is 0.36 × 0.45 = 0.162 before the gradient fades to transparent.
        val primary = if (isDarkTheme) {
            0.22f + readFloat(animationState) * 0.28f
        } else {
            0.16f + readFloat(animationState) * 0.18f
        }
        // The brush centre and radius match the circle's, so the gradient reaches transparent
        // exactly at the circle edge. The radius follows width only, while the centres use both
        // width and height.
        drawBehind.drawCircle(
                Brush.radialGradient(
                        colors = listOf(
                                GlowColorPrimary.copy(alpha = primary),
                                GlowColorPrimary.copy(alpha = primary * 0.45f),
                                Color.Transparent
                        ),
                        center = Offset(width * 0.15f, height * 0.12f),
                        radius = width * 0.85f
                ),
                radius = width * 0.85f,
                center = Offset(width * 0.15f, height * 0.12f)
        )
        // The secondary glow sits near the right edge at mid-height, and its middle stop is 40% of
        // the alpha rather than 45%.
        val secondary = if (isDarkTheme) {
            0.16f + readFloat(animationState) * 0.22f
        } else {
            0.12f + readFloat(animationState) * 0.14f
        }
        drawBehind.drawCircle(
                Brush.radialGradient(
                        colors = listOf(
                                GlowColorSecondary.copy(alpha = secondary),
                                GlowColorSecondary.copy(alpha = secondary * 0.4f),
                                Color.Transparent
                        ),
                        center = Offset(width * 0.92f, height * 0.5f),
                        radius = width * 0.8f
                ),
                radius = width * 0.8f,
                center = Offset(width * 0.92f, height * 0.5f)
        )
        // Both themes start the tertiary glow at 0.08 and differ only in how far the animation
        // raises it.
        val tertiary = if (isDarkTheme) {
            0.08f + readFloat(animationState) * 0.2f
        } else {
            0.08f + readFloat(animationState) * 0.12f
        }
        drawBehind.drawCircle(
                Brush.radialGradient(
                        colors = listOf(
                                GlowColorTertiary.copy(alpha = tertiary),
                                GlowColorTertiary.copy(alpha = tertiary * 0.4f),
                                Color.Transparent
                        ),
                        center = Offset(width * 0.12f, height * 0.92f),
                        radius = width * 0.72f
                ),
                radius = width * 0.72f,
                center = Offset(width * 0.12f, height * 0.92f)
        )
    }
}

private fun readFloat(state: State<Float>): Float = state.value
