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

class StartProxyCoroutine(
    val owner: AnchoredDragState<Any?>,
    val input: Any?,
    val flow: Animation<Any?, AnimationVector>,
    val delayMillis: Long
) : suspend () -> AnimationResult<Any?, AnimationVector> {
    override suspend fun invoke(): AnimationResult<Any?, AnimationVector> {
        val animation = flow
        try {
            // Set before the copy below, so the new animatable starts with this velocity.
            owner.animationState.velocityVector = owner.typeConverter.convertToVector.invoke(input)
            owner.targetValue.value = animation.targetValue
            owner.isRunning.value = true
            val c2 = owner.animationState
            val value = c2.value
            val u = c2.velocityVector.copy()
            val d1 = c2.lastFrameTimeNanos
            val f1 = c2.isRunning
            // The run works on a new animatable built from the owner's current values.
            val newAnimatable = AnimationState(c2.typeConverter, value, initialVelocityVector = u, lastFrameTimeNanos = d1, finishedTimeNanos = Long.MIN_VALUE, isRunning = f1)
            val changeFlag = Ref.BooleanRef()
            newAnimatable.animate(
                animation,
                delayMillis,
                TextFieldEffectHandler(owner, newAnimatable, changeFlag, 0.toByte()) as AnimationScope<Any?, AnimationVector>.() -> Unit
            )
            // 1 when the flag was set during the run, 2 otherwise.
            val i1 = if (!changeFlag.element) 2 else 1
            owner.reset()
            return AnimationResult(
                newAnimatable,
                if (i1 == 1) AnimationEndReason.BoundReached else AnimationEndReason.Finished
            )
        } catch (e: CancellationException) {
            // Reset on cancellation as on normal return, then rethrown so cancellation still
            // propagates.
            owner.reset()
            throw e
        }
    }
}
