package unnamed

import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlin.coroutines.Continuation

// Emits the event on the bus, then drops the fallback completion handler.
class EventBusTask(
    val bus: EventBus,
    val event: Interaction,
    val handle: DisposableHandle?,
    val continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            bus.emitEvent(event)
        } finally {
            handle?.dispose()
        }
    }
}
