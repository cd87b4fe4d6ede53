package unnamed

import java.util.concurrent.CancellationException

class StartProxyCoroutine(
    val owner: AnimatedFloat,
    val input: Any?,
    val flow: AnimationContext,
    val delayMillis: Long
) : suspend () -> ProxyResult {
    override suspend fun invoke(): ProxyResult {
        val animation = flow
        try {
            // Set before the copy below, so the new animatable starts with this velocity.
            owner.animatable.velocity = owner.converter.toVector.invoke(input) as VectorValue
            owner.state.value = animation.value
            owner.isRunning.value = true
            val c2 = owner.animatable
            val value = c2.valueState.value
            val u = MathUtils.copyVector(c2.velocity)
            val d1 = c2.lastFrameTime
            val f1 = c2.running
            // The run works on a new animatable built from the owner's current values.
            val newAnimatable = AnimatableState(c2.converter, value, u, d1, Long.MIN_VALUE, f1)
            val changeFlag = ChangeFlag()
            AnimationContextRunner.run(
                newAnimatable,
                animation,
                delayMillis,
                FrameUpdate(owner, newAnimatable, changeFlag, 0.toByte())
            )
            // 1 when the flag was set during the run, 2 otherwise.
            val i1 = if (!changeFlag.value) 2 else 1
            owner.reset()
            return ProxyResult(
                newAnimatable,
                i1
            )
        } catch (e: CancellationException) {
            // Reset on cancellation as on normal return, then rethrown so cancellation still
            // propagates.
            owner.reset()
            throw e
        }
    }
}
