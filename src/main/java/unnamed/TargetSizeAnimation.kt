package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.DragInteraction.Start as PointerTargetKind
import androidx.compose.foundation.interaction.FocusInteraction.Focus as HighTarget
import androidx.compose.foundation.interaction.HoverInteraction.Enter as MidTarget
import androidx.compose.foundation.interaction.Interaction as PointerTarget
import androidx.compose.foundation.interaction.PressInteraction.Press as ZeroOffsetTarget
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import unnamed.ElevationLevels as ButtonElevation

class TargetSizeAnimation(
    private val sizeState: Animatable<Dp, AnimationVector1D>,
    private val targetDp: Dp,
    private val animate: Boolean,
    private val thresholds: ButtonElevation,
    private val pointerTarget: PointerTarget?,
) {
    suspend operator fun invoke() {
        val currentDp = sizeState.targetValue
        // The state is already heading to targetDp, so there is nothing to start.
        if (currentDp == targetDp) return

        if (!animate) {
            sizeState.snapTo(targetDp)
            return
        }

        val currentTarget = when (currentDp) {
            // Only the three threshold levels map to a target; any other current value gives null,
            // so the code below falls back to a snap.
            thresholds.zeroOffsetLevel -> ZeroOffsetTarget(Offset.Zero)
            thresholds.midLevel -> MidTarget()
            thresholds.highLevel -> HighTarget()
            else -> null
        }

        // A pointer target outranks the current level. Any unmatched kind leaves spec null, which
        // snaps instead of animating.
        val spec = when {
            pointerTarget != null -> {
                when (pointerTarget) {
                    is ZeroOffsetTarget,
                    is PointerTargetKind,
                    is MidTarget,
                    is HighTarget,
                    -> ScrollSpecs.enterSpec

                    else -> null
                }
            }

            currentTarget != null -> {
                when (currentTarget) {
                    is ZeroOffsetTarget,
                    is PointerTargetKind,
                    -> ScrollSpecs.exitSpec

                    is MidTarget -> ScrollSpecs.midExitSpec
                    is HighTarget -> ScrollSpecs.exitSpec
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
