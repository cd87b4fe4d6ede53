/*
 * Starts two child coroutines in the receiver scope and returns without waiting for either to
 * finish.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

suspend fun CoroutineScope.launchPointerInput(
    pointerInputScope: PointerInputScope,
    callback: PointerHandler,
    callback2: GestureCallback
): Unit {
    // UNDISPATCHED runs each block on the calling thread until its first suspension. The first
    // handler therefore starts before the second is launched.
    this.launch(start = CoroutineStart.UNDISPATCHED, block = PointerInputBlock(pointerInputScope, callback, null, 0));

    this.launch(start = CoroutineStart.UNDISPATCHED, block = SuspendTask(pointerInputScope, callback2, null, 8) as suspend CoroutineScope.() -> Unit);
}
