/*
 * Bundles many unrelated suspend bodies into one function object whose untyped fields are cast
 * differently per branch: flow collection into produced state, queueing bring-into-view requests,
 * ripple cleanup, tap and drag gesture loops, scrolling under a lock, lifecycle-bound flow
 * forwarding, interaction emission and a settings value update. The constructor used must match
 * the branch, since each branch casts scope, someList and necessaryWithTaskId to fixed types. Some
 * branches build further instances: task 5 wraps its block as task 4, and task 6 hands its
 * forwarder to task 8.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.invalidateDraw
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.lifecycle.Lifecycle

/**
 * Suspend block shared by several callers; [taskId] selects which block runs.
 * Blocks that need a receiver get it through [invoke]; the others use [scope].
 */
class CoroutineTask(
    var scope: Any?,
    val someList: Any?,
    val necessaryWithTaskId: Any?,
    val taskId: Byte
) : suspend (Any?) -> Unit {

    /**
     * Swaps the two states on delegation: settingsState becomes someList and dataStoreState
     * becomes necessaryWithTaskId, with id 14, which falls to the else branch.
     */
    constructor(
        holder: DataStoreHolder,
        dataStoreState: State<*>,
        settingsState: MutableState<String?>
    ) : this(holder, settingsState, dataStoreState, 14)

    /**
     * Leaves scope null and stores the animatable as someList, since task 13 only uses the
     * receiver scope and these two values.
     */
    constructor(state: State<*>, offsetMap: Animatable<Float, AnimationVector1D>) : this(null, offsetMap, state, 13)

    /** Task 1 (CoordinatesEffect): brings the child's [bounds] into the holder's viewport. */
    constructor(holder: NodeHolder, coordinates: LayoutCoordinates, bounds: () -> Rect?) : this(holder, coordinates, bounds, 1)

    /**
     * For tasks that need no scope object; scope stays null.
     */
    constructor(someList: Any?, necessaryWithTaskId: Any?, taskId: Byte) :
        this(null, someList, necessaryWithTaskId, taskId)

    /**
     * Each branch trusts the casts it makes, so a mismatched constructor or receiver fails with a
     * ClassCastException at the first cast.
     */
    override suspend fun invoke(receiver: Any?) {
        when (taskId.toInt()) {
            0 -> {
                val message = someList as ContentOwner
                val pScope = receiver as ProduceStateScope<Any?>
                // Each change read by the OwnerReader is handed to a ContentCollector that has the
                // produce scope, so the produced state follows the snapshot reads.
                snapshotFlow(OwnerReader(message, 0))
                    .collect(
                        ContentCollector(
                            pScope,
                            message,
                            necessaryWithTaskId as State<*>
                        )
                    )
            }

            1 -> {
                val item = scope as NodeHolder
                val viewport = item.viewportNode
                val localRect = LocalRectProvider(
                    item,
                    someList as LayoutCoordinates,
                    necessaryWithTaskId as () -> Rect?
                )
                // The bounds provider is read again inside the suspension below, so bounds that
                // become null in between resume the call at once instead of queuing it.
                val rect = localRect.invoke() as Rect?
                if (rect != null && !viewport.isFullyVisible(rect, viewport.viewportSize)) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val request = ViewRequest(localRect, continuation)
                        val queue = viewport.requestQueue
                        val requests = queue.requests
                        val requestBounds = localRect.invoke() as Rect?
                        if (requestBounds == null) {
                            continuation.resume(Unit)
                        } else {
                            // Registered before insertion, so cancellation at any point hands the
                            // queue and request to the handler.
                            continuation.invokeOnCancellation(QueueCancelHandler(queue, request, 0))
                            // Newest requests first: nest inside a request that contains this one,
                            // cancel one that neither contains nor is contained by it, and all
                            // queued after it.
                            var inserted = false
                            // Example with older A=(0,0,20,20) at index 0 and B=(2,2,4,4) at index
                            // 1, new R=(0,0,10,10): at index 1, R∩B equals B, so nothing happens;
                            // at index 0, R∩A equals R, so R goes to index 1, giving [A, R, B].
                            for (index in requests.size - 1 downTo 0) {
                                // Entries whose bounds are currently null are skipped and neither
                                // contain nor cancel the new request.
                                val other = (requests.content[index] as ViewRequest).currentBounds.invoke() as Rect?
                                    ?: continue
                                val intersection = requestBounds.intersect(other)
                                if (intersection == requestBounds) {
                                    requests.add(index + 1, request)
                                    inserted = true
                                    break
                                }
                                if (intersection != other) {
                                    val cause = CancellationException(
                                        "bringIntoView call interrupted by a newer, non-overlapping call"
                                    )
                                    // The cancelled continuations are not removed here, and the
                                    // scan goes on to older entries, so more than one group can be
                                    // cancelled.
                                    for (position in requests.size - 1 downTo index) {
                                        (requests.content[position] as ViewRequest).continuation.cancel(cause)
                                    }
                                }
                            }
                            // With no containing request the new one goes to index 0, the oldest
                            // end of the queue.
                            if (!inserted) {
                                requests.add(0, request)
                            }
                            // Only one animation runs; a running one is expected to pick up the
                            // newly queued request.
                            if (!viewport.isAnimating) {
                                viewport.startAnimation()
                            }
                        }
                    }
                }
            }

            2 -> {
                val interaction = necessaryWithTaskId as PressInteraction.Press
                val node = someList as AnimatedDrawNode
                val animations = node.animations

                // The finally block runs on normal end or cancellation, so the press's animation
                // is always removed and a redraw requested.
                try {
                    (scope as RippleAnimationState).awaitGesture()
                } finally {
                    animations.remove(interaction)
                    node.invalidateDraw()
                }
            }

            3 -> {
                val c = receiver as PointerInputScope
                // Runs the tap detection in a child scope, so this call returns only when the
                // gesture block and its children finish.
                coroutineScope(
                    TapGestureBlock(
                        c,
                        someList as GestureHandler,
                        necessaryWithTaskId as PressState,
                        null
                    )
                )
            }

            4 -> {
                val isRunning = (someList as LockedScrollState).isRunning
                val scrollReceiver = receiver as ScrollScope
                // The flag is true only while the caller's block runs; finally resets it even if
                // the block throws or is cancelled.
                isRunning.value = true
                try {
                    (necessaryWithTaskId as suspend (Any?) -> Any?).invoke(scrollReceiver)
                } finally {
                    isRunning.value = false
                }
            }

            5 -> {
                val state = scope as LockedScrollState
                val lock = state.lock
                val scrollReceiver = state.scrollReceiver
                val priority = someList as MutatePriority
                // Wrapping the caller's block as task 4 means the running flag is set only once
                // the block actually runs under the lock.
                val block = CoroutineTask(state, necessaryWithTaskId as suspend (Any?) -> Any?, 4)
                coroutineScope(LockedMutation(priority, lock, block, scrollReceiver, null))
            }

            6 -> {
                val pScope = receiver as ProduceStateScope<Any?>
                val lifecycle = someList as Lifecycle
                val forwarder = FlowForwarder(necessaryWithTaskId as Flow<*>, pScope, null, 4)
                // Nothing to collect once the lifecycle is destroyed
                if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    // Task 8 moves onto Dispatchers.Main.immediate before starting the
                    // lifecycle-bound forwarding.
                    coroutineScope(CoroutineTask(lifecycle, forwarder, 8))
                }
            }

            7 -> {
                (scope as EventBus).emitEvent(someList as Interaction)
                (necessaryWithTaskId as DisposableHandle?)?.dispose()
            }

            8 -> {
                val c = receiver as CoroutineScope
                withContext(
                    Dispatchers.Main.immediate,
                    LifecycleRepeater(
                        someList as Lifecycle,
                        c,
                        necessaryWithTaskId as FlowForwarder,
                        null
                    )
                )
            }

            9 -> {
                val me = receiver as CoroutineScope
                val bus = someList as EventBus
                val it = bus.events
                // Collection suspends until the events flow completes or this coroutine is
                // cancelled.
                it.collect(
                    EventCollector(
                        necessaryWithTaskId as Interaction,
                        me,
                        1
                    )
                )
            }

            10 -> {
                val nested = receiver as NestedReceiver
                val block = someList as ScrollBlock
                block.invoke(NestedReceiverAdapter(nested, necessaryWithTaskId as ScrollCoordinator))
            }

            11 -> {
                val scrollReceiver = receiver as ScrollScope
                val coordinator = someList as ScrollCoordinator
                // Stored before the block runs, so the nested receiver it is given can reach the
                // outer scroll scope.
                coordinator.activeReceiver = scrollReceiver
                (necessaryWithTaskId as suspend (Any?) -> Any?).invoke(coordinator.nestedReceiver)
            }

            12 -> {
                val pointerScope = receiver as PointerInputScope
                // A new tracker for each invocation, built from the pointer scope's view
                // configuration.
                val tracker = SlopTracker(pointerScope.viewConfiguration)
                // Repeats the loop once per gesture until the pointer input is cancelled.
                pointerScope.awaitEachGesture(
                    GestureLoop(
                        someList as DragConfig,
                        tracker,
                        necessaryWithTaskId as GestureHandler,
                        null
                    )
                )
            }

            13 -> {
                val c = receiver as CoroutineScope
                val re = necessaryWithTaskId as State<*>
                val offsetMap = someList as Animatable<Float, AnimationVector1D>
                // Each new value read through the StateReader is passed to an EventCollector that
                // holds the animatable and the receiver scope.
                snapshotFlow(StateReader(re, 5))
                    .collect(
                        EventCollector(
                            offsetMap,
                            c,
                            3
                        )
                    )
            }

            else -> {
                // Reached for task 14 and for any id not listed above.
                val settingsState = (someList as MutableState<String?>)
                val dataStoreState = (necessaryWithTaskId as State<*>)

                // An empty stored value gets a new token, written to the settings state before the
                // holder emits it.
                when (dataStoreState.value as String? == "") {
                    true -> {
                        val token = generateRandomToken2()
                        settingsState.value = token
                        (scope as DataStoreHolder).emit(token)
                    }
                    // A LOADING value leaves the settings state as it is; any other value,
                    // including null, is copied, so null sets the settings state to null.
                    false -> when (dataStoreState.value as String? == "LOADING") {
                        false -> settingsState.value = dataStoreState.value as String?
                        true -> {}
                    }
                }
            }
        }
    }
}
