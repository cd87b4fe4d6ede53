package unnamed

import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The event-log pump (moved here from SuspendTask tag 12): a batch loop that runs until the scope is
 * cancelled. Every 150 ms it drains up to 20 queued entries of ChannelHolder.incoming and merges them
 * into ChannelHolder.recent.
 */
suspend fun CoroutineScope.pumpEventLog() {
    val buffer: MutableList<RecentEntry> = ArrayList()
    while (isActive) {
        var received = ChannelHolder.incoming.tryReceive()
        while (received.isSuccess) {
            buffer.add(received.getOrThrow())
            // Caps one pass at 20 entries. The entry that reaches the cap is already
            // added, so none is lost; the rest wait for the next pass.
            if (buffer.size >= 20) {
                break
            }
            received = ChannelHolder.incoming.tryReceive()
        }
        if (!buffer.isEmpty()) {
            val stateFlow = ChannelHolder.recent
            val mutableListWindow = ArrayDeque(stateFlow.value)
            // Merges in arrival order. A match is removed, then appended with count +
            // 1, so the newest item is always last. Duplicates within one batch merge
            // too, since earlier ones are already in the window.
            entries@ for (entry in buffer) {
                // Only the last 10 items are searched. An equal text further back is
                // added as a new item, not merged.
                val limit = min(mutableListWindow.size, 10)
                // Look for the same text among the newest entries, newest first.
                for (index in (0..mutableListWindow.size - 1).reversed().take(limit)) {
                    if (mutableListWindow[index].text == entry.text) {
                        val existing = mutableListWindow.removeAt(index)
                        mutableListWindow.addLast(
                            existing.copy(
                                count = existing.count + 1
                            )
                        )
                        continue@entries
                    }
                }
                mutableListWindow.addLast(entry)
            }
            // Keeps at most 50 items, dropping the oldest. For example, a window of 49
            // plus 3 new texts gives 52, and the first 2 are removed.
            while (mutableListWindow.size > 50) {
                mutableListWindow.removeFirst()
            }
            // Published as a new list so collectors of the state flow see a changed
            // value.
            stateFlow.value = mutableListWindow.toList()
            buffer.clear()
        }
        delay(150L)
    }
}
