package unnamed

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
        val converter = AnimationConverters.floatToVector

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
            val target = AnimationDrive(
                animSource.lambda,
                converter,
                animState.value,
                animState.velocityVector
            )
            ProxyStarter.animate(
                animState,
                target,
                Long.MIN_VALUE,
                UpdateRunner(tracker, animSpec, floatRef, animSource, 1)
            )
        } catch (e: CancellationException) {
            // On cancellation, keep the velocity the animation had reached
            floatRef.element = (animState.converter.fromVector(animState.velocityVector) as Number).toFloat()
        }

        return floatRef.element
    }
    // A magnitude of 1 or less is returned unchanged, without animating.
    return startValue
}
