package unnamed

import androidx.compose.foundation.interaction.Interaction

// Completion handler of a node's job: hands the event to the bus without suspending.
class EventBusCallback(val bus: EventBus, val event: Interaction, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        bus.tryEmitEvent(event)
    }
}
