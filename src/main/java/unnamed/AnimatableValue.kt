/*
 * Wraps an AnimationState so that a value of any type can be animated toward a target or snapped
 * to one through a TwoWayConverter, with every change run under one MutatorMutex. animateToTarget
 * builds a TargetBasedAnimation from the current value and velocity and passes it, with the last
 * frame time, to RunAnimationBlock. snapTo passes the new value to SnapToBlock. Bounds are fixed
 * in init from the vector's dimension, and reset clears the velocity and the frame time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")
package unnamed

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

@Suppress("UNCHECKED_CAST")
class AnimatableValue<T : Any?>(
    initialValue: T,
    val typeConverter: TwoWayConverter<T, AnimationVector>,
    val visibilityThreshold: Any? = null,
) {
    /**
     * Holds the current value, velocity vector and last frame time that value, animateToTarget and
     * reset read or write; null is passed as its initial velocity vector.
     */
    val animationState = AnimationState(typeConverter, initialValue, null)

    val isRunning: MutableState<Boolean> = mutableStateOf(false)

    val targetValue: MutableState<T> = mutableStateOf(initialValue)

    /**
     * animateToTarget and snapTo both run their blocks through this mutex, so a new call cancels a
     * running one of equal priority instead of both writing the state at once.
     */
    val mutatorMutex = MutatorMutex()

    val defaultLowerBound: AnimationVector

    val defaultUpperBound: AnimationVector

    val lowerBound: AnimationVector

    val upperBound: AnimationVector

    init {
        SpringSpec(visibilityThreshold = visibilityThreshold)
        // Default bounds are unbounded and depend on the vector's dimension
        val velocity = animationState.velocityVector
        val isOneDimensional = velocity is AnimationVector1D
        // The bound pair follows the velocity vector's runtime type, and any vector that is not
        // 1D, 2D or 3D gets the 4D pair.
        defaultLowerBound = if (isOneDimensional) VectorBounds.lower1D
            else if (velocity is AnimationVector2D) VectorBounds.lower2D
            else if (velocity is AnimationVector3D) VectorBounds.lower3D
            else VectorBounds.lower4D
        defaultUpperBound = if (isOneDimensional) VectorBounds.upper1D
            else if (velocity is AnimationVector2D) VectorBounds.upper2D
            else if (velocity is AnimationVector3D) VectorBounds.upper3D
            else VectorBounds.upper4D
        lowerBound = defaultLowerBound
        upperBound = defaultUpperBound
    }

    val value: T get() = animationState.value

    suspend fun animateToTarget(v: T, spec: AnimationSpec<T>): Any? {
        // The current velocity is read as a T and then turned back into a vector for the
        // animation, so the new animation starts at the speed the old one left.
        val initialVelocity = typeConverter.convertFromVector.invoke(animationState.velocityVector)
        val startValue = value
        val converter = typeConverter
        val animation = TargetBasedAnimation(
            spec,
            converter,
            startValue,
            v,
            converter.convertToVector.invoke(initialVelocity),
        )
        // This is read before the mutex is taken, so the block gets the frame time left by the
        // last run, or Long.MIN_VALUE after reset.
        val startTime = animationState.lastFrameTimeNanos
        return mutatorMutex.mutate(block = RunAnimationBlock(this as AnimatableValue<Any?>, initialVelocity, animation as Animation<Any?, AnimationVector>, startTime))
    }

    /**
     * Returns v unchanged when both bounds are the defaults or every component already lies inside
     * them. Otherwise it clamps the out-of-range components of the converted vector in place and
     * converts back. With 2D bounds (0,0) to (10,10), (12,5) becomes (10,5).
     */
    fun coerceToBounds(v: T): T {
        val defaultLower = defaultLowerBound
        val lowerBound = lowerBound
        val isDefaultLower = lowerBound == defaultLower
        val upperBound = upperBound
        if (!isDefaultLower || upperBound != defaultUpperBound) {
            val converter = typeConverter
            val vector = converter.convertToVector.invoke(v)
            val size = vector.size
            var coerced = false
            // Clamp each component that lies outside its bounds
            for (i in 0 until size) {
                if (vector.get(i) < lowerBound.get(i) || vector.get(i) > upperBound.get(i)) {
                    vector.set(i, vector.get(i).coerceIn(lowerBound.get(i), upperBound.get(i)))
                    coerced = true
                }
            }
            if (coerced) {
                return converter.convertFromVector.invoke(vector)
            }
        }
        return v
    }

    fun reset() {
        val state = animationState
        state.velocityVector.reset()
        state.lastFrameTimeNanos = Long.MIN_VALUE
        isRunning.value = false
    }

    suspend fun snapTo(targetValue: T) {
        mutatorMutex.mutate(block = SnapToBlock(this, targetValue, null))
    }
}
