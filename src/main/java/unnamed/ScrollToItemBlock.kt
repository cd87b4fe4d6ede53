package unnamed

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.LazyListState
import kotlin.coroutines.Continuation

// Scroll block that moves the list to the item at index, at its start, on the next measure.
class ScrollToItemBlock(val listState: LazyListState, val index: Int, val continuation: Continuation<*>?) :
    suspend (ScrollScope) -> Unit {
    override suspend fun invoke(scope: ScrollScope) {
        listState.requestScrollToItem(index)
    }
}
