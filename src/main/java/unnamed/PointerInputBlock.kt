package unnamed

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A pointer gesture detector that runs in a pointer input scope (launchPointerInput's first block). */
fun interface PointerHandler {
    suspend fun handle(scope: PointerInputScope)
}

/** Compiled suspend lambda of launchPointerInput: kind 0 runs [handler] in [scope]. */
class PointerInputBlock(
    val scope: PointerInputScope,
    val handler: PointerHandler,
    val completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) = handler.handle(scope)
}
