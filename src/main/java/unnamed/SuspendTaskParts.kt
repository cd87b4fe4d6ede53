package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.requireView
import androidx.compose.ui.platform.PlatformTextInputSessionScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel

/*
 * The pieces SuspendTask's library tags name (copies of Compose foundation internals): the
 * bring-into-view parent lookup of tag 4, and the compiled tap, drag, context-menu and
 * interaction-collector lambdas of tags 2, 3, 5, 7, 8, 9, 10, 14, 17 and 18, which only hold the
 * inputs their tag hands them (no project file builds those tags). Only the members SuspendTask calls.
 */

/** Rethrows the failure a coroutine was resumed with. */
object ResultUtils {
    @JvmStatic fun throwOnFailure(result: Result<Any?>) {
        result.getOrThrow()
    }
}

/** The dispatcher tag 8 hands its tap task; tag 2 reads it unused. */
object DispatcherProvider {
    val dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate
}

/** An ancestor that scrolls [coordinates]' bounds into view; returns COROUTINE_SUSPENDED or Unit. */
interface AncestorNode {
    fun handleRequest(coordinates: LayoutCoordinates, bounds: CollectorLambda, completion: Continuation<*>): Any?
}

/** Bounds (in the child's coordinates) to bring into view; null when there is nothing to show. */
typealias CollectorLambda = () -> Rect?

/** With no scrolling ancestor, the Android view that hosts [holder] is asked to show the rect. */
class FallbackNode(val holder: NodeHolder) : AncestorNode {
    override fun handleRequest(coordinates: LayoutCoordinates, bounds: CollectorLambda, completion: Continuation<*>): Any? {
        val rect = bounds() ?: return Unit
        holder.requireView().requestRectangleOnScreen(rect.translate(coordinates.positionInRoot()).toAndroidRect(), false)
        return Unit
    }
}

/** The session block tag 11 runs in a text input session. */
typealias TextSessionBlock = suspend PlatformTextInputSessionScope.() -> Nothing

/** Receives pointer-down state: true while no touch is down (tag 15). */
typealias PointerEventHandler = (Boolean) -> Unit

interface PointerTracker
interface LayoutRequest
interface PointerTask
/** A draggable node's state: the channel its drag events go through (consumeValues drains it). */
interface VelocityState {
    val channel: ReceiveChannel<Any?>?
}
interface DragHandler

class FlowRelay(val bus: MutableInteractionSource)

class ScrollHolder(val state: Any?)

class RequestTask(val request: LayoutRequest, val completion: Continuation<*>?)

class OffsetLambda(val target: Any?, val kind: Int)

class CompositionHolder(val scope: PointerInputScope)

class TapPressTask(
    val scope: PointerInputScope,
    val onPress: RequestTask,
    val onTap: OffsetLambda,
    val pressScope: CompositionHolder,
    val completion: Continuation<*>?
)

class ScopeHelper(val task: Any?, val completion: Continuation<*>?, val kind: Int)

class StateCollector(val values: SnapshotStateList<Float>, val kind: Int)

class TapTask(val callback: GestureCallback, val kind: Int)

class TapGestureTask(
    val scope: PointerInputScope,
    val dispatcher: CoroutineDispatcher,
    val onTap: TapTask,
    val completion: Continuation<*>?,
    val kind: Int
)

class DragTask(val state: VelocityState, val tracker: VelocityTracker, val kind: Int)

class DragEndTask(val tracker: VelocityTracker, val state: VelocityState, val kind: Int)

class ChangeTask(val state: VelocityState, val kind: Int)

class GestureScope(
    val state: VelocityState,
    val scope: PointerInputScope,
    val onDragStart: DragTask,
    val onDragEnd: DragEndTask,
    val onDragCancel: ChangeTask,
    val onDrag: ChangeTask,
    val velocity: CompositeLambda,
    val completion: Continuation<*>?
)

class FlowAdapter(val first: Any?, val second: Any?, val kind: Int)

class DragRunner(val handler: DragHandler, val completion: Continuation<*>?)

class PointerScopeTask(val scope: PointerInputScope, val observer: PointerEventAwaiter, val completion: Continuation<*>?)
