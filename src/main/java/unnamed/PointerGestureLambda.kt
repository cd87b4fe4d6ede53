/*
 * Pointer-input helpers. forEachGesture reruns a gesture block until its context is cancelled.
 * awaitDragOrUp reports the start and end of one press to a PointerEventAwaiter. Each round ends
 * by waiting for every pointer to lift.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive

internal suspend fun AwaitPointerEventScope.forEachGesture(
    context: CoroutineContext,
    block: suspend AwaitPointerEventScope.() -> Unit,
) {
    while (context.isActive) {
        try {
            block()
            awaitAllPointersUp()
        } catch (e: CancellationException) {
            // Cancellation while the context is still active only aborts this gesture, so the loop
            // waits for release and starts over.
            if (!context.isActive) throw e
            awaitAllPointersUp()
        }
    }
}

internal suspend fun AwaitPointerEventScope.awaitDragOrUp(awaiter: PointerEventAwaiter) {
    // requireUnconsumed = false lets a press that another handler already consumed still start.
    val down = awaitFirstDown(requireUnconsumed = false)
    val downPosition = down.position

    awaiter.onStart()

    while (true) {
        val event = awaitPointerEvent()
        // Only the first pointer decides the end. Other fingers are ignored.
        val stillDown = event.changes.any { it.id == down.id && it.pressed }
        if (!stillDown) {
            awaiter.onEnd()
            return
        }
    }
}

// Waits until no pointer of the current event is pressed any more.
private suspend fun AwaitPointerEventScope.awaitAllPointersUp() {
    // Final pass, so other handlers see each event first.
    if (currentEvent.changes.any { it.pressed }) {
        do {
            val event = awaitPointerEvent(PointerEventPass.Final)
        } while (event.changes.any { it.pressed })
    }
}
