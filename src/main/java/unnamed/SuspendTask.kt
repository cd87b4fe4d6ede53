/*
 * Packs many unrelated coroutine bodies into one SuspendLambda type and selects among them with a
 * byte tag. Invoking an instance with an argument and a continuation calls create, which builds a
 * fresh task of the same tag with the right receiver and captured values. It then runs that task's
 * invokeSuspend once with a Unit result. On the first run, a branch sets started, then calls a
 * suspending function with the task itself as the continuation and passes COROUTINE_SUSPENDED up
 * if the call suspended. When that call later resumes, invokeSuspend runs again with started true,
 * and only the outcome is checked or used. Most bodies emit interactions, run pointer-gesture
 * handlers, collect interaction flows or animate, while tag 12 is a timed loop that merges queued
 * entries into a bounded recent list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")
package unnamed

import android.content.Context
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.platform.PlatformTextInputSessionScope
import androidx.compose.ui.platform.establishTextInputSession
import androidx.compose.ui.unit.DpOffset
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/**
 * Suspend lambda whose body is chosen by [tag]; [receiver] and [captured] hold its inputs.
 */
class SuspendTask : SuspendLambda, (Any?, Any?) -> Any? {
    /**
     * False until the first invokeSuspend pass sets it, just before the suspending call. A later
     * resume therefore takes the branch that only inspects the result instead of starting the work
     * again.
     */
    var started = false
    /**
     * Branches 0 to 17 are matched explicitly. Any other value falls into the else branches, which
     * create and run tag 18 tasks.
     */
    val tag: Byte
    /**
     * Depending on the tag, this holds a fixed input copied from the creating task or the first
     * argument passed to invoke. For tag 12 it holds the pending batch buffer between loop passes.
     */
    var receiver: Any? = null
    /**
     * For tag 12 this is the CoroutineScope the loop checks. For other tags it is the object whose
     * handler or state the body drives.
     */
    var captured: Any? = null

    /**
     * Arity 2 matches the (argument, continuation) shape of invoke.
     */
    constructor(
        receiver: Any?,
        captured: Any?,
        completion: Continuation<*>?,
        tag: Byte
    ) : super(2, completion as Continuation<Any?>?) {
        this.tag = tag
        this.receiver = receiver
        this.captured = captured
    }

    /**
     * Used for tags whose receiver is supplied later from the invoke argument, so createTask
     * assigns receiver after construction.
     */
    constructor(captured: Any?, completion: Continuation<*>?, tag: Byte) : super(2, completion as Continuation<Any?>?) {
        this.tag = tag
        this.captured = captured
    }

    /**
     * Only createTask's tag 12 branch uses this, and it fixes the tag to 12 whatever arity is
     * passed.
     */
    constructor(arity: Int, completion: Continuation<*>?) : super(arity, completion as Continuation<Any?>?) {
        this.tag = 12
    }

    override fun create(obj: Any?, completion: Continuation<*>): Continuation<Unit> =
        createTask(obj, completion) as Continuation<Unit>

    /**
     * Three patterns occur. Fixed-input tags copy both receiver and captured; argument-driven tags
     * copy captured and put obj into receiver; tag 12 puts obj into captured. Each cast means a
     * task only works when its fields hold the types named for its tag, otherwise a
     * ClassCastException is thrown here.
     */
    private fun createTask(obj: Any?, completion: Continuation<*>): SuspendTask {
        when (tag.toInt()) {
            0 -> return SuspendTask(receiver as MutableInteractionSource, captured as HoverInteraction.Enter, completion, 0)
            1 -> return SuspendTask(receiver as MutableInteractionSource, captured as Interaction, completion, 1)
            2 -> {
                val l = SuspendTask(captured as PointerTracker, completion, (2).toByte())
                l.receiver = obj
                return l
            }

            3 -> {
                val l = SuspendTask(captured as PointerTask, completion, (3).toByte())
                l.receiver = obj
                return l
            }

            4 -> return SuspendTask(
                receiver as NodeHolder,
                captured as CollectorLambda,
                completion,
                (4).toByte()
            )

            5 -> return SuspendTask(
                receiver as MutableInteractionSource,
                captured as SnapshotStateList<Float>,
                completion,
                (5).toByte()
            )

            6 -> return SuspendTask(
                receiver as Context,
                captured as MutableState<Boolean>,
                completion,
                (6).toByte()
            )

            7 -> {
                val l =
                    SuspendTask(captured as ContextMenuStateHolder, completion, (7).toByte())
                l.receiver = obj
                return l
            }

            8 -> return SuspendTask(
                receiver as PointerInputScope,
                captured as GestureCallback,
                completion,
                (8).toByte()
            )

            9 -> {
                val l = SuspendTask(captured as VelocityState, completion, (9).toByte())
                l.receiver = obj
                return l
            }

            10 -> return SuspendTask(
                receiver as MutableInteractionSource,
                captured as MutableState<DpOffset>,
                completion,
                (10).toByte()
            )

            11 -> return SuspendTask(
                receiver as TextInputModifierNode,
                captured as TextSessionBlock,
                completion,
                (11).toByte()
            )

            12 -> {
                // The tag 12 body reads its CoroutineScope from captured, so the invoke argument
                // goes there rather than into receiver.
                val l = SuspendTask(2, completion)
                l.captured = obj
                return l
            }

            13 -> {
                val l = SuspendTask(
                    captured as (Any?, Any?) -> Any?,
                    completion,
                    (13).toByte()
                )
                l.receiver = obj
                return l
            }

            14 -> {
                val l = SuspendTask(captured as FlowRelay, completion, (14).toByte())
                l.receiver = obj
                return l
            }

            15 -> {
                val l = SuspendTask(
                    captured as PointerEventHandler,
                    completion,
                    (15).toByte()
                )
                l.receiver = obj
                return l
            }

            16 -> return SuspendTask(
                receiver as ScrollHolder,
                captured as AnimationSpec<Float>,
                completion,
                (16).toByte()
            )

            17 -> {
                val l = SuspendTask(captured as DragHandler, completion, (17).toByte())
                l.receiver = obj
                return l
            }

            else -> {
                // Any tag outside 0 to 17 produces a tag 18 task, so tasks created from a tag 18
                // task keep tag 18.
                val l = SuspendTask(captured as PointerEventAwaiter, completion, (18).toByte())
                l.receiver = obj
                return l
            }
        }
    }

    /**
     * Each call works on a newly created task, so started and the fields of this instance are not
     * changed by running it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val obj = create(p1, p2 as Continuation<*>) as SuspendTask
        // For tag 11 the value returned by invokeSuspend is dropped and the caller is always given
        // COROUTINE_SUSPENDED. That branch's session block is typed to return Nothing, so it never
        // has a normal value to return.
        if (tag.toInt() == 11) {
            obj.invokeSuspend(Result.success(Unit))
            return COROUTINE_SUSPENDED
        }
        return obj.invokeSuspend(Result.success(Unit))
    }

    /** Calls a suspending function with this task as its continuation. */
    private fun runSuspending(block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(this)

    /**
     * Every branch follows the same two-pass shape. On the first pass it checks result and starts
     * the work; on the resume pass it rethrows a failure, such as cancellation, through
     * throwOnFailure.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_SUSPENDED = COROUTINE_SUSPENDED
        when (tag.toInt()) {
            0 -> {
                if (started) {
                    if (!started) {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Reaching here means the earlier emit resumed, so only a failure needs
                    // handling before the branch completes with Unit.
                    ResultUtils.throwOnFailure(result)
                    return Unit
                }
                ResultUtils.throwOnFailure(result)
                val bus = receiver as MutableInteractionSource
                val target = captured as HoverInteraction.Enter
                // Setting started before emitting ensures that a resume after suspension lands in
                // the completed path above.
                started = true
                return if ((runSuspending { bus.emit(target) } == coroutine_SUSPENDED)
                ) coroutine_SUSPENDED else Unit
            }

            1 -> {
                if (started) {
                    if (!started) {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                    return Unit
                }
                ResultUtils.throwOnFailure(result)
                val bus = receiver as MutableInteractionSource
                val source = captured as Interaction
                started = true
                return if ((runSuspending { bus.emit(source) } == coroutine_SUSPENDED)
                ) coroutine_SUSPENDED else Unit
            }

            // Builds a tap and press handler from the pointer scope and helpers made from the
            // tracker. It runs the handler inside coroutineScope, which returns only after the
            // handler and any children it launches finish.
            2 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scope = receiver as PointerInputScope
                    val tracker = captured as PointerTracker
                    started = true
                    // The tracker must also be a LayoutRequest, since both RequestTask and
                    // OffsetLambda are built from it.
                    val req = tracker as LayoutRequest
                    val requestTask = RequestTask(req, null)
                    val measureHelper = OffsetLambda(req, 4)
                    val coroutineDispatcher = DispatcherProvider.dispatcher
                    val compositionHolder =
                        CompositionHolder(scope)
                    val task = TapPressTask(
                        scope,
                        requestTask,
                        measureHelper,
                        compositionHolder,
                        null
                    )
                    return if ((runSuspending {
                            coroutineScope(task as (suspend CoroutineScope.() -> Any?))
                        }
                                == coroutine_SUSPENDED)
                    ) coroutine_SUSPENDED else Unit
                }
                return Unit
            }

            3 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scope = receiver as PointerInputScope
                    val existingTask = captured as PointerTask
                    val n = ScopeHelper(existingTask, null, 0)
                    started = true
                    // awaitEachGesture repeats the gesture block for each new gesture while the
                    // coroutine stays active.
                    return if ((runSuspending { scope.awaitEachGesture(n as suspend AwaitPointerEventScope.() -> Unit) }
                                == coroutine_SUSPENDED)
                    ) coroutine_SUSPENDED else Unit
                }
                return Unit
            }

            // Work starts only when the holder is attached. If the inner node is not attached, no
            // target is found and the branch returns Unit without calling anything.
            4 -> {
                val registry = receiver as NodeHolder
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    if (registry.isAttached) {
                        var typify: AncestorNode? = null
                        if (registry.node.isAttached) {
                            typify = (registry.findNearestAncestor(
                                NodeHolder.ancestorKey
                            ) as AncestorNode?)
                            if (typify == null) {
                                // When no ancestor registered under ancestorKey exists, a
                                // FallbackNode for this holder takes its place, so an attached
                                // node always gets a handler.
                                typify = FallbackNode(registry)
                            }
                        }
                        if (typify != null) {
                            val requireCoordinates =
                                registry.requireLayoutCoordinates()
                            val l = captured as CollectorLambda
                            started = true
                            // This task is passed directly as the continuation, so a suspension
                            // inside handleRequest resumes into the started branch.
                            return if ((typify.handleRequest(requireCoordinates, l, this)
                                        == coroutine_SUSPENDED)
                            ) coroutine_SUSPENDED else Unit
                        }
                    }
                }
                return Unit
            }

            // Collects the source's interactions with a StateCollector that updates the captured
            // float list. The branch finishes only when collect returns or fails.
            5 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val flow = (receiver as MutableInteractionSource).interactions
                    val collector =
                        StateCollector(captured as SnapshotStateList<Float>, 1)
                    started = true
                    return if ((runSuspending { flow.collect(collector as FlowCollector<Interaction>) } == coroutine_SUSPENDED)
                    ) coroutine_SUSPENDED else Unit
                }
                return Unit
            }

            // Runs AutostartManager.check for the context and clears the captured flag when the
            // check reports false. A true result leaves the flag unchanged.
            6 -> {
                val outcome: Any?
                if (started) {
                    if (!started) {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                    // On resume, the Boolean produced by the suspended check arrives as the result
                    // value.
                    outcome = result.getOrThrow()
                } else {
                    ResultUtils.throwOnFailure(result)
                    val manager =
                        AutostartManager
                    val context = receiver as Context
                    started = true
                    outcome =
                        runSuspending { manager.check(context, true) }
                    // Returning here leaves the flag update for the resume pass, which reaches the
                    // same test with the resumed value.
                    if (outcome === coroutine_SUSPENDED) {
                        return coroutine_SUSPENDED
                    }
                }
                // For example, an outcome of false sets the state to false, while true skips the
                // write.
                if (!(outcome as Boolean)) {
                    val mutableState = captured as MutableState<Boolean>
                    mutableState.value = false
                }
                return Unit
            }

            // Wraps the context-menu holder in an OffsetLambda and a ScopeHelper and runs that for
            // every gesture on the pointer scope.
            7 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scope = receiver as PointerInputScope
                    val holder =
                        captured as ContextMenuStateHolder
                    val operator = OffsetLambda(holder, 7)
                    started = true
                    val gestureHelper = ScopeHelper(
                        operator,
                        null,
                        1
                    )
                    return if ((runSuspending { scope.awaitEachGesture(gestureHelper as suspend AwaitPointerEventScope.() -> Unit) }
                                == coroutine_SUSPENDED)
                    ) coroutine_SUSPENDED else Unit
                }
                return Unit
            }

            // Wraps the gesture callback in a TapTask and runs a TapGestureTask built from it and
            // the shared dispatcher inside coroutineScope.
            8 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scope = receiver as PointerInputScope
                    val tapTask =
                        TapTask(captured as GestureCallback, 1)
                    started = true
                    val coroutineDispatcher = DispatcherProvider.dispatcher
                    val handler = TapGestureTask(
                        scope,
                        coroutineDispatcher,
                        tapTask,
                        null,
                        6
                    )
                    return if ((runSuspending {
                            coroutineScope(handler as (suspend CoroutineScope.() -> Any?))
                        }
                                == coroutine_SUSPENDED)
                    ) coroutine_SUSPENDED else Unit
                }
                return Unit
            }

            9 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scope = receiver as PointerInputScope
                    // A single tracker instance is shared by the drag handler, the drag-end
                    // handler and the composite lambda, so samples one adds are visible to the
                    // others.
                    val velocityTracker = VelocityTracker()
                    val velocityState = captured as VelocityState
                    val velocityTaskA =
                        DragTask(velocityState, velocityTracker, 1)
                    val velocityTaskB =
                        DragEndTask(
                            velocityTracker,
                            velocityState,
                            4
                        )
                    val dragTaskA = ChangeTask(velocityState, 0)
                    val dragTaskB = ChangeTask(velocityState, 1)
                    val interactionVelocity =
                        CompositeLambda(
                            velocityTracker,
                            velocityState,
                            2
                        )
                    // GestureScope receives all five handlers plus the state and pointer scope,
                    // and then runs as the body of coroutineScope.
                    val v = GestureScope(
                        velocityState,
                        scope,
                        velocityTaskA,
                        velocityTaskB,
                        dragTaskA,
                        dragTaskB,
                        interactionVelocity,
                        null
                    )
                    started = true
                    return if ((runSuspending {
                            coroutineScope(v as (suspend CoroutineScope.() -> Any?))
                        } == coroutine_SUSPENDED)
                    ) coroutine_SUSPENDED else Unit
                }
                return Unit
            }

            10 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // A new list per run is shared only between this run's FlowAdapter and nothing
                    // else, together with the captured offset state.
                    val buffer: MutableList<Any?> = ArrayList()
                    val flow = (receiver as MutableInteractionSource).interactions
                    val mutableFlowCollector =
                        FlowAdapter(
                            buffer,
                            captured as MutableState<DpOffset>,
                            0
                        )
                    started = true
                    return if ((runSuspending { flow.collect(mutableFlowCollector as FlowCollector<Interaction>) }
                                == coroutine_SUSPENDED)
                    ) coroutine_SUSPENDED else Unit
                }
                return Unit
            }

            // Opens a text input session on the node with the captured block. The call can end
            // only by suspending or by throwing, and a thrown failure such as cancellation
            // surfaces through throwOnFailure on resume.
            11 -> {
                if (started) {
                    if (!started) {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val textModifierNode = receiver as TextInputModifierNode
                    val inputEventHandler =
                        captured as TextSessionBlock
                    started = true
                    if ((runSuspending {
                            textModifierNode.establishTextInputSession(
                                inputEventHandler as (suspend PlatformTextInputSessionScope.() -> Nothing)
                            )
                        } == coroutine_SUSPENDED)
                    ) {
                        return coroutine_SUSPENDED
                    }
                }
                // Control reaches here only if the Nothing-typed session call returned or resumed
                // without failure.
                ErrorReporter.nothingValue()
                return null
            }

            // Each pass of the loop drains up to 20 queued entries, merges them into the recent
            // list, publishes the new list and then waits 150 ms. The scope and buffer are saved
            // in captured and receiver before each wait, so the resume pass can continue the same
            // loop.
            12 -> {
                val buffer: MutableList<RecentEntry>
                val scope = captured as CoroutineScope
                if (started) {
                    if (!started) {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume, the buffer saved before the delay is restored, and it was cleared
                    // after the last publish.
                    buffer = receiver as MutableList<RecentEntry>
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    buffer = ArrayList()
                }
                // The scope is checked again after every delay, and the loop ends with Unit once
                // the scope is no longer active.
                while (scope.isActive) {
                    var received = ChannelHolder.incoming.tryReceive()
                    while (received.isSuccess) {
                        buffer.add(received.getOrThrow())
                        // The 20th entry is added before the break, and the rest stay queued for
                        // the next pass. With 35 waiting, one pass takes 20 and the next, 150 ms
                        // later, takes 15.
                        if (buffer.size >= 20) {
                            break
                        }
                        received = ChannelHolder.incoming.tryReceive()
                    }
                    if (!buffer.isEmpty()) {
                        val stateFlow = ChannelHolder.recent
                        // A copy of the published list is edited, so readers of the current value
                        // never see a partly merged list.
                        val mutableListWindow = ArrayDeque(stateFlow.value)
                        entries@ for (entry in buffer) {
                            // With a window of 30, only indices 29 down to 20 are compared, and
                            // older entries with the same text are not merged.
                            val limit = min(mutableListWindow.size, 10)
                            // Look for the same text among the newest entries, newest first.
                            for (index in (0..mutableListWindow.size - 1).reversed().take(limit)) {
                                if (mutableListWindow[index].text == entry.text) {
                                    // The newest match is moved to the end with its count raised
                                    // by one. The incoming entry's own count is not added.
                                    val existing = mutableListWindow.removeAt(index)
                                    mutableListWindow.addLast(
                                        existing.copy(
                                            count = existing.count + 1
                                        )
                                    )
                                    continue@entries
                                }
                            }
                            // An entry with no match among the newest 10 is appended as a separate
                            // item.
                            mutableListWindow.addLast(entry)
                        }
                        // Trims the oldest entries first; a window of 53 loses its first 3
                        // entries.
                        while (mutableListWindow.size > 50) {
                            mutableListWindow.removeFirst()
                        }
                        stateFlow.value = mutableListWindow.toList()
                        buffer.clear()
                    }
                    // These must be stored before delay, because a suspended delay resumes through
                    // invokeSuspend and reads both fields back.
                    captured = scope
                    receiver = buffer
                    started = true
                    // A cancelled delay resumes with a failure, which the resume path rethrows
                    // through throwOnFailure.
                    if ((runSuspending { delay(150L) } == coroutine_SUSPENDED)
                    ) {
                        return coroutine_SUSPENDED
                    }
                }
                return Unit
            }

            // Calls the captured two-argument function with the scope and this task as the
            // continuation, so a suspension inside it resumes into the started branch here.
            13 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scope = receiver as CoroutineScope
                    val function2 =
                        captured as (Any?, Any?) -> Any?
                    started = true
                    return if ((function2.invoke(scope, this) == coroutine_SUSPENDED)
                    ) coroutine_SUSPENDED else Unit
                }
                return Unit
            }

            14 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scope = receiver as CoroutineScope
                    val flowRelay =
                        captured as FlowRelay
                    // The collector gets both the relay and the scope, while the interactions it
                    // receives come from the relay's bus.
                    val flow = flowRelay.bus.interactions
                    val mutableFlowCollector2 =
                        FlowAdapter(flowRelay, scope, 2)
                    started = true
                    return if ((runSuspending { flow.collect(mutableFlowCollector2 as FlowCollector<Interaction>) }
                                == coroutine_SUSPENDED)
                    ) coroutine_SUSPENDED else Unit
                }
                return Unit
            }

            15 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Runs the handler once inside a single awaitPointerEventScope, and the branch
                    // completes when the handler returns.
                    val scope = receiver as PointerInputScope
                    val awaitPointerContinuation =
                        AwaitPointerContinuation(captured as PointerEventHandler)
                    started = true
                    return if ((runSuspending {
                            scope.awaitPointerEventScope {
                                with(awaitPointerContinuation) { invoke() }
                            }
                        } == coroutine_SUSPENDED)
                    ) coroutine_SUSPENDED else Unit
                }
                return Unit
            }

            16 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The holder's state must be an AnimatableValue<Float>. It is driven to 0f
                    // with the captured spec, and the branch finishes when the animation call
                    // returns.
                    val state =
                        (receiver as ScrollHolder).state as AnimatableValue<Float>
                    val targetValue = 0.0f
                    val motionSpec = captured as AnimationSpec<Float>
                    started = true
                    return if ((runSuspending { state.animateToTarget(
                            targetValue,
                            motionSpec
                        ) } == coroutine_SUSPENDED)
                    ) coroutine_SUSPENDED else Unit
                }
                return Unit
            }

            17 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // A fresh DragRunner around the captured handler is run for every gesture on
                    // the pointer scope.
                    val scope = receiver as PointerInputScope
                    val internal = DragRunner(
                        captured as DragHandler, null
                    )
                    started = true
                    return if ((runSuspending { scope.awaitEachGesture(internal as suspend AwaitPointerEventScope.() -> Unit) }
                                == coroutine_SUSPENDED)
                    ) coroutine_SUSPENDED else Unit
                }
                return Unit
            }

            else -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Reached for tag 18 and for any other tag value. A PointerScopeTask is built
                    // from the scope and the awaiter and run inside coroutineScope.
                    val scope = receiver as PointerInputScope
                    val overlayState =
                        captured as PointerEventAwaiter
                    started = true
                    val pointerTask = PointerScopeTask(
                        scope,
                        overlayState,
                        null
                    )
                    return if ((runSuspending {
                            coroutineScope(pointerTask as (suspend CoroutineScope.() -> Any?))
                        } == coroutine_SUSPENDED)
                    ) coroutine_SUSPENDED else Unit
                }
                return Unit
            }
        }
    }
}
