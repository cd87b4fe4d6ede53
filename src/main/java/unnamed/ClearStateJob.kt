package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.interaction.Interaction as PointerTarget
import androidx.compose.foundation.interaction.PressInteraction.Cancel as ReversePointerTarget
import androidx.compose.foundation.interaction.PressInteraction.Press as ZeroOffsetTarget
import androidx.compose.foundation.interaction.PressInteraction.Release as ForwardPointerTarget

// Emits the end event for the pending target, then clears the state
suspend fun ClearStateJob(stateRef: MutableState<ZeroOffsetTarget?>, reverse: Boolean, onChange: EventBus?) {

    // With no pending target there is nothing to clear and no event is emitted.
    val activeOffset = stateRef.value ?: return

    val eventToEmit: PointerTarget = if (reverse) {
        ReversePointerTarget(activeOffset)
    } else {
        ForwardPointerTarget(activeOffset)
    }

    onChange?.emitEvent(eventToEmit)

    // This is reached even when onChange is null, so the target is then dropped without an event.
    stateRef.value = null
}
