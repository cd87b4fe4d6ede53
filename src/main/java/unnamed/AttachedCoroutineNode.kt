/*
 * Gives a Compose modifier node a way to emit events on an EventBus, tying the emission to the
 * node's coroutine scope while the node is attached.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.FocusInteraction
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AttachedCoroutineNode : Modifier.Node() {
    var pendingCallback: EventBus? = null
    var owner: FocusInteraction.Focus? = null

    /**
     * Returning false stops Compose from invalidating this node automatically when its element
     * updates.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false

    // While attached the event is emitted from the node's scope; otherwise it goes to the bus directly.
    fun launchIfAttached(bus: EventBus, event: Interaction) {
        if (isAttached) {
            val job: Job? = coroutineScope.coroutineContext[Job]
            val handle: DisposableHandle? = job?.invokeOnCompletion(EventBusCallback(bus, event, 5))
            coroutineScope.launch(block = EventBusTask(bus, event, handle, null, 7))
            return
        }
        bus.tryEmitEvent(event)
    }
}
