/*
 * The swipe between MainContent's tabs (MainTabContent's pointer input): a horizontal drag moves
 * towards the neighbouring tab (pending index and fraction, which the navigation bar follows), and
 * ends on that tab once it passed half the width.
 */
package unnamed

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.abs

internal suspend fun PointerInputScope.detectReorderDrag(
    draggedIndex: MutableIntState,
    dragOffset: MutableFloatState,
    items: List<*>,
    targetIndex: MutableIntState,
) {
    val dragTracker = DragTracker()
    val onDragStart = ResetStateAction(dragTracker, draggedIndex, dragOffset)
    val onDragEnd = DragEndHandler(items, draggedIndex, dragOffset, targetIndex, 1)
    val onDragCancel = DragCancelHandler(draggedIndex, dragOffset, 1)
    val onDrag = DragMoveHandler(dragTracker, items, draggedIndex, dragOffset, targetIndex, this)
    detectHorizontalDragGestures({ onDragStart.invoke(it) }, onDragEnd, onDragCancel, onDrag)
}

/** The horizontal distance dragged since the swipe began (px). */
class DragTracker {
    @JvmField var accumulatedDrag = 0f
}

/** Follows the drag: the neighbour in the drag's direction is pending, the fraction is the distance over the width. */
class DragMoveHandler(
    private val tracker: DragTracker,
    private val items: List<*>,
    private val pending: MutableIntState,
    private val fraction: MutableFloatState,
    private val selected: MutableIntState,
    private val scope: PointerInputScope,
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        change.consume()
        tracker.accumulatedDrag += dragAmount
        // Dragging to the left brings the next tab in, to the right the previous one.
        val next = selected.intValue + if (tracker.accumulatedDrag < 0f) 1 else -1
        if (next in items.indices) {
            pending.intValue = next
            fraction.floatValue = (abs(tracker.accumulatedDrag) / scope.size.width.coerceAtLeast(1)).coerceAtMost(1f)
        } else {
            pending.intValue = -1
            fraction.floatValue = 0f
        }
    }
}

/** Ends the swipe: past half the width the pending tab becomes the selected one. */
class DragEndHandler(
    private val items: List<*>,
    private val pending: MutableIntState,
    private val fraction: MutableFloatState,
    private val selected: MutableIntState,
    kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (pending.intValue in items.indices && fraction.floatValue >= 0.5f) selected.intValue = pending.intValue
        pending.intValue = -1
        fraction.floatValue = 0f
    }
}

/** A cancelled swipe stays on the selected tab. */
class DragCancelHandler(private val pending: MutableIntState, private val fraction: MutableFloatState, kind: Int) : () -> Unit {
    override fun invoke() {
        pending.intValue = -1
        fraction.floatValue = 0f
    }
}
