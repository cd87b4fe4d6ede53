package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/** Puts each collected value into [holder]: mode 0 a status state, mode 2 a produce-state scope (both MutableStates). */
class ValueCollector(val holder: Any?, val mode: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (holder as MutableState<Any?>).value = value
    }
}

/** Frame callbacks that only wait for the frame. */
object FrameCallbacks {
    val onFrame: (Long) -> Unit = {}
}
