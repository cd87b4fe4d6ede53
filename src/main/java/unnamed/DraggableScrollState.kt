/*
 * Adapts a plain scrollBy function to DragController. Raw deltas go straight to scrollBy, scroll
 * blocks are handed to a DragDelegate, and the progress and direction flags are kept as Compose
 * state.
 */
package unnamed

import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope

class DraggableScrollState(
    val scrollBy: (Float) -> Float,
) : DragController {
    override val isScrollInProgress: Boolean
        get() = scrollInProgress.value
    /**
     * Returns whatever amount scrollBy reports, with no clamping here.
     */
    override fun dispatchRawDelta(delta: Float) = scrollBy(delta)
    override suspend fun scroll(dragScope: DragScope, block: suspend DragScope.() -> Unit) {
        coroutineScope { scrollListener.scroll(dragScope, block) }
    }

    val scrollListener = DragDelegate(this)
    val mutatorMutex = MutatorMutex()
    val scrollInProgress = mutableStateOf(false)

    val canScrollForward = mutableStateOf(false)

    val canScrollBackward = mutableStateOf(false)
}
