package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.ScrollScope
import kotlinx.coroutines.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs

suspend fun FlingDecay(
    initialVelocity: Float,
    animSource: AnimationSource,
    scrollScope: ScrollScope
): Float {
    // Only velocities above 1 start the decay animation
    if (abs(initialVelocity) > 1f) {
        // floatRef starts at initialVelocity and is what this returns; UpdateRunner receives it, so the
        // animation can change the returned value.
        val floatRef = Ref.FloatRef()
        floatRef.element = initialVelocity

        val tracker = Ref.FloatRef()
        val converter = Float.VectorConverter

        // The state starts at position 0 with initialVelocity as its velocity.
        val animState = AnimationState(
            converter,
            0f,
            AnimationVector1D(initialVelocity),
            Long.MIN_VALUE,
            Long.MIN_VALUE,
            false
        )

        try {
            animState.animateDecay(
                animSource.lambda,
                false,
                UpdateRunner(tracker, scrollScope, floatRef, animSource, 1)
            )
        } catch (e: CancellationException) {
            // On cancellation, keep the velocity the animation had reached
            floatRef.element = (animState.typeConverter.convertFromVector(animState.velocityVector) as Number).toFloat()
        }

        return floatRef.element
    }
    // A magnitude of 1 or less is returned unchanged, without animating.
    return initialVelocity
}
