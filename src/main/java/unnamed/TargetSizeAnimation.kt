/*
 * Moves an animated Dp size to a new target and picks the animation spec from interactions. The
 * current target is mapped back to the interaction level it represents, either press, hover or
 * focus. An incoming interaction picks the enter spec, while leaving a level picks that level's
 * exit spec. Otherwise, or when animate is false, the value snaps.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp

class TargetSizeAnimation(
    private val sizeState: Animatable<Dp, AnimationVector1D>,
    private val targetDp: Dp,
    private val animate: Boolean,
    private val thresholds: ElevationLevels,
    private val pointerTarget: Interaction?,
) {
    suspend operator fun invoke() {
        val currentDp = sizeState.targetValue
        // Returning when already heading to this target avoids restarting an in-flight animation.
        if (currentDp == targetDp) return

        if (!animate) {
            sizeState.snapTo(targetDp)
            return
        }

        val currentTarget = when (currentDp) {
            // Equality on the current target infers which state produced it. For example, if it
            // equals midLevel, leaving hover uses midExitSpec.
            thresholds.zeroOffsetLevel -> PressInteraction.Press(Offset.Zero)
            thresholds.midLevel -> HoverInteraction.Enter()
            thresholds.highLevel -> FocusInteraction.Focus()
            else -> null
        }

        val spec = when {
            pointerTarget != null -> {
                // An incoming interaction wins over the state being left. An unlisted interaction
                // type yields null, so the value snaps.
                when (pointerTarget) {
                    is PressInteraction.Press,
                    is DragInteraction.Start,
                    is HoverInteraction.Enter,
                    is FocusInteraction.Focus,
                    -> ScrollSpecs.enterSpec

                    else -> null
                }
            }

            currentTarget != null -> {
                when (currentTarget) {
                    is PressInteraction.Press,
                    is DragInteraction.Start,
                    -> ScrollSpecs.exitSpec

                    is HoverInteraction.Enter -> ScrollSpecs.midExitSpec
                    is FocusInteraction.Focus -> ScrollSpecs.exitSpec
                    else -> null
                }
            }

            else -> null
        }

        if (spec != null) {
            sizeState.animateTo(targetDp, spec)
        } else {
            sizeState.snapTo(targetDp)
        }
    }
}
