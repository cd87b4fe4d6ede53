/*
 * The small pieces that CoroutineTask's library blocks (tasks 0-13) name: bring-into-view requests,
 * the ripple node, tap and drag gesture loops, scroll locking, nested scroll and lifecycle collection.
 * Each has only the members those blocks call; the real library work is reached through public APIs.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Task 0: reads the owner's current segment; the collector hands each segment to the produced state.
class OwnerReader(val owner: ContentOwner, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = owner.current()
}

class ContentCollector(val scope: ProduceStateScope<Any?>, val owner: ContentOwner, val state: State<*>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        scope.value = value
    }
}

// Task 1: the viewport's queue of bring-into-view requests.
class ViewportNode(var viewportSize: IntSize) {
    val requestQueue = RequestQueue()
    var isAnimating = false

    fun isFullyVisible(rect: Rect, size: IntSize): Boolean =
        rect.left >= 0f && rect.top >= 0f && rect.right <= size.width && rect.bottom <= size.height

    /** Answers the queued requests, innermost first; the stand-in viewport does not scroll. */
    fun startAnimation() {
        isAnimating = true
        val requests = requestQueue.requests
        while (requests.isNotEmpty()) (requests.removeAt(requests.size - 1) as ViewRequest).continuation.resume(Unit)
        isAnimating = false
    }
}

class RequestQueue {
    val requests = RequestList()
}

class RequestList : ArrayList<Any?>() {
    val content: List<Any?> get() = this
}

class ViewRequest(val currentBounds: () -> Any?, val continuation: CancellableContinuation<Unit>)

/** Removes a cancelled request from the queue. */
class QueueCancelHandler(val queue: RequestQueue, val request: ViewRequest, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        queue.requests.remove(request)
    }
}

/** The child's bounds (the whole child when the provider gives none); null once either side is detached. */
class LocalRectProvider(val item: NodeHolder, val coordinates: LayoutCoordinates, val bounds: () -> Rect?) : () -> Any? {
    override fun invoke(): Any? {
        if (!item.isAttached || !coordinates.isAttached) return null
        return bounds() ?: coordinates.size.toSize().toRect()
    }
}

// Task 2: a node drawing one animation per press.
class AnimatedDrawNode : Modifier.Node(), DrawModifierNode {
    val animations = mutableMapOf<PressInteraction.Press, RippleAnimationState>()

    override fun ContentDrawScope.draw() = drawContent()
}

// Tasks 3 and 12: callbacks of a pointer gesture, and the pressed flag.
interface GestureHandler {
    fun onStart(position: Offset)
    fun onDrag(delta: Offset)
    fun onStop()
}

class PressState {
    val pressed = mutableStateOf(false)
}

class TapGestureBlock(
    val pointerScope: PointerInputScope,
    val handler: GestureHandler,
    val press: PressState,
    val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pointerScope.detectTapGestures(onPress = { position ->
            press.pressed.value = true
            handler.onStart(position)
            tryAwaitRelease()
            press.pressed.value = false
            handler.onStop()
        })
    }
}

/** Which pointer types start a drag. */
fun interface DragConfig {
    fun accepts(type: PointerType): Boolean
}

class SlopTracker(val viewConfiguration: ViewConfiguration) {
    fun isPastSlop(distance: Offset): Boolean = distance.getDistance() > viewConfiguration.touchSlop
}

/** One gesture: a down, moves reported once past the touch slop, then the stop. */
@Suppress("UNUSED_PARAMETER")
fun GestureLoop(
    config: DragConfig,
    tracker: SlopTracker,
    handler: GestureHandler,
    completion: Continuation<Any?>?
): suspend AwaitPointerEventScope.() -> Unit = {
    val down = awaitFirstDown(requireUnconsumed = false)
    if (config.accepts(down.type)) {
        handler.onStart(down.position)
        var pastSlop = false
        drag(down.id) { change ->
            if (!pastSlop) pastSlop = tracker.isPastSlop(change.position - down.position)
            if (pastSlop) {
                handler.onDrag(change.positionChange())
                change.consume()
            }
        }
        handler.onStop()
    }
}

// Tasks 4 and 5: a scrollable state whose scrolls hold a mutex.
class LockedScrollState(val scrollReceiver: ScrollScope) {
    val isRunning: MutableState<Boolean> = mutableStateOf(false)
    val lock = MutatorMutex()
}

class LockedMutation(
    val priority: MutatePriority,
    val lock: MutatorMutex,
    val block: suspend (Any?) -> Unit,
    val scrollReceiver: ScrollScope,
    val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lock.mutateWith(scrollReceiver, priority) { block(this) }
    }
}

// Tasks 6 and 8: a flow collected into a produced state while the lifecycle is at least started.
class FlowForwarder(val flow: Flow<*>, val scope: ProduceStateScope<Any?>, val completion: Continuation<Any?>?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        flow.collect(ValueCollector(scope, 2))
    }
}

class LifecycleRepeater(
    val lifecycle: Lifecycle,
    val scope: CoroutineScope,
    val forwarder: FlowForwarder,
    val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, forwarder)
    }
}

// Tasks 9 and 13: mode 1 ends the collecting scope once the target press is released or cancelled;
// mode 3 animates the float towards each value.
class EventCollector(val target: Any?, val scope: CoroutineScope, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (mode == 3) {
            @Suppress("UNCHECKED_CAST")
            val animatable = target as Animatable<Float, AnimationVector1D>
            scope.launch { animatable.animateTo(value as Float) }
        } else if ((value as? PressInteraction.Release)?.press == target || (value as? PressInteraction.Cancel)?.press == target) {
            scope.cancel()
        }
    }
}

class StateReader(val state: State<*>, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = state.value
}

// Tasks 10 and 11: nested scrolling forwards each delta to the active scroll receiver.
fun interface NestedReceiver {
    fun scrollBy(delta: Float): Float
}

fun interface ScrollBlock {
    suspend fun invoke(onDelta: (Float) -> Unit)
}

class NestedReceiverAdapter(val nested: NestedReceiver, val coordinator: ScrollCoordinator) : (Float) -> Unit {
    override fun invoke(delta: Float) {
        nested.scrollBy(delta)
    }
}

class ScrollCoordinator {
    var activeReceiver: ScrollScope? = null
    val nestedReceiver = NestedReceiver { delta -> activeReceiver?.scrollBy(delta) ?: 0f }
}
