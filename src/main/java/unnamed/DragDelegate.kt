package unnamed

import androidx.compose.foundation.gestures.DragScope

// Runs drag blocks for a DraggableScrollState one at a time, marking the scroll in progress
// meanwhile; each step of a block goes to the owner's scrollBy. dragScope stands where the
// library passes the MutatePriority, and is not used.
class DragDelegate(val owner: DraggableScrollState) : DragScope {
    override fun dragBy(pixels: Float) {
        owner.scrollBy(pixels)
    }

    suspend fun scroll(dragScope: DragScope, block: suspend DragScope.() -> Unit) {
        owner.mutatorMutex.mutateWith(this) {
            owner.scrollInProgress.value = true
            try {
                block()
            } finally {
                owner.scrollInProgress.value = false
            }
        }
    }
}
