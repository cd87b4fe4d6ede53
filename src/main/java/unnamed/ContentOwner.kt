package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize

/** Owner of animated content (as a Transition): its current segment, and whether lookahead sizes count. */
interface ContentOwner {
    fun current(): ContentProvider
    val lookaheadEnabled: State<Boolean>
}

/** A segment of animated content: the content it starts from and the one it goes to (size). */
interface ContentProvider {
    fun content(): Any?
    fun size(): Any?
}

/** Target sizes of animated content, by content. */
class StateMap : HashMap<Any?, State<IntSize>>()
