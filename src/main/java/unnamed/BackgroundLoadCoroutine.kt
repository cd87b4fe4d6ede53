package unnamed

import androidx.compose.foundation.MutatePriority

class BackgroundLoadCoroutine(
    val holder: ListStateOwner,
    val pageIndex: Int
) {

    /**
     * pageIndex is fixed at construction, and each call reads the holder's current list state.
     */
    suspend fun load() {
        val listState = holder.stateHolder.listState
        // Runs the index block on the list state with default priority.
        listState.scroll(
            MutatePriority.Default,
            ScrollToItemBlock(listState, pageIndex, null)
        )
    }
}
