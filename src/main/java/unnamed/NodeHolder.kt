package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.requireLayoutCoordinates
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

/** Bring-into-view responder node: the scrolling viewport that answers its children's requests (CoroutineTask task 1). */
class NodeHolder(val viewportNode: ViewportNode) : Modifier.Node(), TraversableNode, AncestorNode {
    override val traverseKey: Any get() = ancestorKey

    /**
     * A child's request (SuspendTask tag 4): CoordinatesEffect shows it in this viewport and passes
     * it on to this node's own ancestor, with the bounds in this node's coordinates.
     */
    @Suppress("UNCHECKED_CAST")
    override fun handleRequest(coordinates: LayoutCoordinates, bounds: CollectorLambda, completion: Continuation<*>): Any? {
        val localRect = LocalRectProvider(this, coordinates, bounds)
        val parentRect: CollectorLambda = {
            (localRect() as Rect?)?.translate(requireLayoutCoordinates().localPositionOf(coordinates, Offset.Zero))
        }
        return suspend { coroutineScope { CoordinatesEffect(this@NodeHolder, coordinates, bounds, parentRect)(this) } }
            .startCoroutineUninterceptedOrReturn(completion as Continuation<Job>)
    }

    companion object {
        val ancestorKey = Any()
    }
}
