package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.snapshots.SnapshotStateList

// Disposal of one animated content entry: drops it from the visible list and its target size.
class ListEntryDisposer(
    val list: SnapshotStateList<Any?>,
    val entry: Any?,
    val provider: DelegatingContentProvider,
) : DisposableEffectResult {
    override fun dispose() {
        list.remove(entry)
        provider.stateMap.remove(entry)
    }
}
