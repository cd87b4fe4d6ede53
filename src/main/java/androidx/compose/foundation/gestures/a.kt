/*
 * The R8 name of Scrollable.kt's semanticsScrollBy (private in foundation), for FlingCoroutine:
 * animates a scroll by the offset's part along the logic's orientation and returns what was consumed.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import unnamed.NestedScrollLogic

@Suppress("ClassName")
object a {
    suspend fun b(logic: NestedScrollLogic, offset: Offset): Offset {
        val horizontal = logic.orientation == Orientation.Horizontal
        val consumed = logic.scrollableState.animateScrollBy(if (horizontal) offset.x else offset.y)
        return if (horizontal) Offset(consumed, 0f) else Offset(0f, consumed)
    }
}
