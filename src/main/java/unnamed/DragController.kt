package unnamed

import androidx.compose.foundation.gestures.DragScope

// A scrollable driven by raw deltas or by blocks of drag steps.
interface DragController {
    val isScrollInProgress: Boolean

    // Consumes what it can of delta and returns the amount used.
    fun dispatchRawDelta(delta: Float): Float

    suspend fun scroll(dragScope: DragScope, block: suspend DragScope.() -> Unit)
}
