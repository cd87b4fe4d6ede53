/*
 * Runs one animation for an AnimatableValue. It sets the owner's velocity and target, marks the
 * owner as running, and copies the owner's state into a new AnimationState. That copy is driven
 * frame by frame with TextFieldEffectHandler as the callback. Whether the run ends or is
 * cancelled, the owner is reset, and the result pairs the copied state with an end reason.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")
package unnamed

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.AnimationResult
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.copy
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

class RunAnimationBlock(
    val owner: AnimatableValue<Any?>,
    val initialVelocity: Any?,
    val animation: Animation<Any?, AnimationVector>,
    val startTimeNanos: Long
) : suspend () -> AnimationResult<Any?, AnimationVector> {
    override suspend fun invoke(): AnimationResult<Any?, AnimationVector> {
        try {
            // The initial velocity is converted to a vector first, so the copy built below starts
            // from that velocity.
            owner.animationState.velocityVector = owner.typeConverter.convertToVector.invoke(initialVelocity)
            owner.targetValue.value = animation.targetValue
            owner.isRunning.value = true
            val state = owner.animationState
            // The velocity vector is copied so that frame updates do not write into the owner's
            // vector. A finish time of Long.MIN_VALUE marks the copy as not yet finished.
            val newAnimatable = AnimationState(state.typeConverter, state.value, initialVelocityVector = state.velocityVector.copy(), lastFrameTimeNanos = state.lastFrameTimeNanos, finishedTimeNanos = Long.MIN_VALUE, isRunning = state.isRunning)
            // Starts false and is shared with the per-frame handler, which may set it during the
            // run.
            val changeFlag = Ref.BooleanRef()
            newAnimatable.animate(
                animation,
                startTimeNanos,
                TextFieldEffectHandler(owner, newAnimatable, changeFlag, 0.toByte()) as AnimationScope<Any?, AnimationVector>.() -> Unit
            )
            owner.reset()
            // A bound reached during the run sets the flag.
            return AnimationResult(
                newAnimatable,
                if (changeFlag.element) AnimationEndReason.BoundReached else AnimationEndReason.Finished
            )
        } catch (e: CancellationException) {
            // The owner is reset before the exception is rethrown, so callers still see the
            // cancellation.
            owner.reset()
            throw e
        }
    }
}
