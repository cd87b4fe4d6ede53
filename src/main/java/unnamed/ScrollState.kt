@file:OptIn(ExperimentalFoundationApi::class)

package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.unit.Velocity

/*
 * A scrollable node as FlingCoroutine reads it. Foundation keeps ScrollableNode's scrolling logic
 * private, so this holds the parts that file calls: the state it moves along one orientation, the
 * overscroll effect, and the fling behaviour.
 */
class ScrollState(val nestedScroll: NestedScrollLogic)

class NestedScrollLogic(
    val scrollableState: ScrollableState,
    val orientation: Orientation,
    val overscroll: OverscrollEffect?,
    val flingBehavior: FlingBehavior,
) {
    /** Flings along the orientation and returns the velocity left unused. */
    suspend fun fling(velocity: Velocity): Velocity {
        val horizontal = orientation == Orientation.Horizontal
        var left = if (horizontal) velocity.x else velocity.y
        scrollableState.scroll { left = with(flingBehavior) { performFling(left) } }
        return if (horizontal) Velocity(left, 0f) else Velocity(0f, left)
    }

    /** Runs block on the state; each scroll that block starts takes the state's own mutex. */
    suspend fun scroll(priority: MutatePriority, block: suspend ScrollableState.() -> Unit) = scrollableState.block()
}
