/*
 * Runs a fling through nested scrolling: parents pre-fling first, then this node, then parents
 * post-fling with what it used and left.
 */
package unnamed

import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.unit.Velocity

class NestedFlingContinuation(
    val connection: FlingConnection
) {
    @JvmName("invoke")
    suspend operator fun invoke(velocity: Velocity): Velocity {
        val c = velocity
        val dispatcher: NestedScrollDispatcher = connection.nestedScrollDispatcher
        val availableAfterPre = c - dispatcher.dispatchPreFling(c)
        // Velocity still left after this node's own fling
        val remaining = connection.performFling(availableAfterPre)
        val consumedBySelf = availableAfterPre - remaining
        val consumedByPost = connection.nestedScrollDispatcher.dispatchPostFling(consumedBySelf, remaining)
        // Returns the total consumed; for 1000 in, 200 pre-consumed, 300 left and 100
        // post-consumed: 1000 - (300 - 100) = 800.
        return c - (remaining - consumedByPost)
    }
}
