package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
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
            // A cancellation raised inside the block restarts the loop once all pointers lift. It
            // propagates only when the context itself is no longer active.
            if (!context.isActive) throw e
            awaitAllPointersUp()
        }
    }
}

internal suspend fun AwaitPointerEventScope.awaitDragOrUp(awaiter: PointerEventAwaiter) {
    val down = awaitFirstDown(requireUnconsumed = false)
    val downPosition = down.position

    awaiter.onPress()

    while (true) {
        val event = awaitPointerEvent()
        // Release fires when the first pointer lifts or drops out of the event.
        val stillDown = event.changes.any { it.id == down.id && it.pressed }
        if (!stillDown) {
            awaiter.onRelease()
            return
        }
    }
}
