/*
 * Scrollable.kt's semanticsScrollBy (private in foundation), for FlingCoroutine: animates a scroll
 * by the offset's part along the logic's orientation and returns what was consumed.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.ui.geometry.Offset

suspend fun semanticsScrollBy(logic: NestedScrollLogic, offset: Offset): Offset {
    val horizontal = logic.orientation == Orientation.Horizontal
    val consumed = logic.scrollableState.animateScrollBy(if (horizontal) offset.x else offset.y)
    return if (horizontal) Offset(consumed, 0f) else Offset(0f, consumed)
}
