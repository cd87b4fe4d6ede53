package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.TraversableNode

/** Bring-into-view responder node: the scrolling viewport that answers its children's requests (CoroutineTask task 1). */
class NodeHolder(val viewportNode: ViewportNode) : Modifier.Node(), TraversableNode {
    override val traverseKey: Any get() = ancestorKey

    companion object {
        val ancestorKey = Any()
    }
}
