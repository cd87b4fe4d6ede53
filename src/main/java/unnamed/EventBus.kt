/*
 * Broadcasts Interaction events through a shared flow with no replay and 16 buffered slots. When
 * it is full the oldest event is dropped, so emit never suspends.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.compose.foundation.interaction.Interaction

class EventBus {
    val events = MutableSharedFlow<Any>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    suspend fun emitEvent(event: Interaction) {
        events.emit(event)
    }

    fun tryEmitEvent(event: Interaction) {
        // The result is ignored.
        events.tryEmit(event)
    }
}
