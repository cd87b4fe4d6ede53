package unnamed

import androidx.compose.ui.geometry.Offset

// Observer of a text drag gesture: pointer down and up, long press that starts the drag, each drag
// delta, and its stop or cancellation.
interface PointerEventAwaiter {
    fun onStart()

    fun onLongPress(packedCoordinate: Offset)

    fun onDrag(packedCoordinate: Offset)

    fun onStop()

    fun onCancel()

    fun onEnd()
}
