package unnamed

import androidx.compose.foundation.lazy.LazyListState

// Owner of a holder of the lazy list's state.
class ListStateOwner(val stateHolder: Holder) {
    class Holder(val listState: LazyListState)
}
