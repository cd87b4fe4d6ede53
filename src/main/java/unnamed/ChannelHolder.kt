package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/** One line of the connection-details log; [count] grows when the same text comes again. */
data class RecentEntry(val text: String, val count: Int = 1)

enum class ChannelState { OPEN, CLOSED }

/** The event-log hub: the proxy engine posts to [incoming], a pump merges batches into [recent]. */
object ChannelHolder {
    val incoming = Channel<RecentEntry>(200, BufferOverflow.DROP_OLDEST)
    val recent = MutableStateFlow<List<RecentEntry>>(emptyList())
    /** The running pump, started by the log screen when none is active. */
    var job: Job? = null
    val state = MutableStateFlow(ChannelState.OPEN)
}
