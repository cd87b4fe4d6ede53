package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction

// Emits the end event for the pending target, then clears the state
suspend fun ClearStateJob(stateRef: MutableState<PressInteraction.Press?>, reverse: Boolean, onChange: EventBus?) {

    // With no pending target there is nothing to clear and no event is emitted.
    val activeOffset = stateRef.value ?: return

    val eventToEmit: Interaction = if (reverse) {
        PressInteraction.Cancel(activeOffset)
    } else {
        PressInteraction.Release(activeOffset)
    }

    onChange?.emitEvent(eventToEmit)

    // This is reached even when onChange is null, so the target is then dropped without an event.
    stateRef.value = null
}
