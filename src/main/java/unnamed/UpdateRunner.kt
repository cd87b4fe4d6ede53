package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// One frame of a decay fling: scrolls by the distance moved since the last frame, records the
// velocity left, and stops the animation once the scroll no longer takes the whole step.
class UpdateRunner(
    val lastValue: Ref.FloatRef,
    val scrollScope: ScrollScope,
    val velocityLeft: Ref.FloatRef,
    val source: AnimationSource,
    val kind: Int,
) : (AnimationScope<Float, AnimationVector1D>) -> Unit {
    override fun invoke(frame: AnimationScope<Float, AnimationVector1D>) {
        val delta = frame.value - lastValue.element
        val consumed = scrollScope.scrollBy(delta)
        lastValue.element = frame.value
        velocityLeft.element = frame.velocity
        if (abs(delta - consumed) > 0.5f) frame.cancelAnimation()
    }
}
