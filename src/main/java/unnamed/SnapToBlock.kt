@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")
package unnamed

import kotlin.coroutines.Continuation

// Snap of an AnimatableValue: ends any running animation, then sets value and target to the
// target coerced into the bounds.
class SnapToBlock<T>(val state: AnimatableValue<T>, val target: T, val continuation: Continuation<*>?) :
    suspend () -> Unit {
    override suspend fun invoke() {
        state.reset()
        val clamped = state.coerceToBounds(target)
        state.animationState.value = clamped
        state.targetValue.value = clamped
    }
}
