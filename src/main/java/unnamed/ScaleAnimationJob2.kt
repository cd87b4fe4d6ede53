package unnamed

import androidx.compose.animation.core.AnimationState as AnimatableState
import androidx.compose.animation.core.AnimationVector1D as SingleFloatVector
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.ScrollScope as ScrollConsumer
import kotlinx.coroutines.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs

suspend fun ScaleAnimationJob2(
    startValue: Float,
    animSource: AnimationSource,
    animSpec: ScrollConsumer
): Float {
    // Only velocities above 1 start the decay animation
    if (abs(startValue) > 1f) {
        // floatRef starts at startValue and is what this returns; UpdateRunner receives it, so the
        // animation can change the returned value.
        val floatRef = Ref.FloatRef()
        floatRef.element = startValue

        val tracker = Ref.FloatRef()
        val converter = Float.VectorConverter

        // The state starts at position 0 with startValue as its velocity.
        val animState = AnimatableState(
            converter,
            0f,
            SingleFloatVector(startValue),
            Long.MIN_VALUE,
            Long.MIN_VALUE,
            false
        )

        try {
            animState.animateDecay(
                animSource.lambda,
                false,
                UpdateRunner(tracker, animSpec, floatRef, animSource, 1)
            )
        } catch (e: CancellationException) {
            // On cancellation, keep the velocity the animation had reached
            floatRef.element = (animState.typeConverter.convertFromVector(animState.velocityVector) as Number).toFloat()
        }

        return floatRef.element
    }
    // A magnitude of 1 or less is returned unchanged, without animating.
    return startValue
}
