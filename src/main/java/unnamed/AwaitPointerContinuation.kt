package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass

// Reports every pointer event of the initial pass to [onPointerEvent], forever.
class AwaitPointerContinuation(
    val onPointerEvent: Function1<Boolean, Unit>
) {
    suspend fun AwaitPointerEventScope.invoke() {
        while (true) {
            // The initial pass delivers events before child handlers can consume them.
            val event: PointerEvent = awaitPointerEvent(PointerEventPass.Initial)
            // Passes true while no touch is down; the loop ends only on cancellation.
            onPointerEvent(!isTouchDown(event))
        }
    }
}

// True while any touch pointer of the event is pressed.
private fun isTouchDown(event: PointerEvent): Boolean =
    event.changes.any { it.pressed && it.type == androidx.compose.ui.input.pointer.PointerType.Touch }
