/*
 * Runs one numbered phase of a ripple on the owner's animators. Each phase is a tween of fixed
 * length toward a fixed target.
 */
package unnamed

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

class AnimationLoop(private val step: Int, private val owner: RippleAnimationState) {
    suspend operator fun invoke() {
        when (step) {
            0 -> owner.fadeAnimator.animateTo(1f, tween(75, easing = LinearEasing))
            1 -> owner.scaleAnimator.animateTo(1f, tween(225, easing = FastOutSlowInEasing))
            2 -> owner.moveAnimator.animateTo(1f, tween(225, easing = LinearEasing))
            else -> owner.fadeAnimator.animateTo(0f, tween(150, easing = LinearEasing))
        }
    }
}
