@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalFoundationApi::class)
package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.foundation.text.input.internal.InputMethodManager
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter.LegacyPlatformTextInputNode
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextInputService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.abs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/*
 * The pieces InputPaymentCoroutine.kt and PromoAuthCoroutine.kt name (copies of Compose foundation
 * text input and gesture internals) that foundation keeps private: the legacy text input adapter's
 * session state, the bring-into-view frame steps, the text field's focus collector, the tap loops,
 * and the guarded source run. Only the members those files call. Nothing in the app runs them.
 */

/** The legacy text input adapter's state: the running session's request, its node, the stylus trigger. */
internal class InputConnectionHolder {
    var currentRequest: LegacyTextInputMethodRequest? = null
    var node: LegacyPlatformTextInputNode? = null
    val stylusHandwritingTrigger = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)
}

/** Maps the input request's matrix to screen space through the node's coordinates, while attached. */
internal class ScreenPositionMapper(val node: LegacyPlatformTextInputNode) : (Matrix) -> Unit {
    override fun invoke(matrix: Matrix) {
        node.layoutCoordinates?.takeIf { it.isAttached }?.transformToScreen(matrix)
    }
}

/** Starts stylus handwriting each time the holder's trigger fires, for as long as the session runs. */
internal class HandwritingWatcher(
    val holder: InputConnectionHolder,
    val inputMethodManager: InputMethodManager,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.stylusHandwritingTrigger.collect { inputMethodManager.startStylusHandwriting() }
    }
}

/** A scrolling container that brings requested bounds into view (foundation's ContentInViewNode). */
internal interface ScrollNode {
    /** Distance still to scroll so the requested bounds are in view. */
    fun scrollDelta(spec: BringIntoViewSpec): Float

    /** Scrolls by [delta] in the container's direction; returns the distance consumed. */
    fun scrollBy(scope: NestedScrollScope, delta: Float): Float

    /** Resumes the requests whose bounds are now in view. */
    fun resumeVisibleRequests()
}

/** Per frame, before the animation steps: scroll by the frame's delta; a scroll not taken in full ends it. */
internal class FrameStartStep(val node: ScrollNode, val animationJob: Job, val scope: NestedScrollScope) : (Float) -> Unit {
    override fun invoke(delta: Float) {
        val consumed = node.scrollBy(scope, delta)
        if (abs(consumed) < abs(delta)) {
            animationJob.cancel("Scroll animation cancelled because scroll was not consumed ($consumed < $delta)")
        }
    }
}

/** Per frame, after the step: resume the requests in view and aim at the remaining distance. */
internal class FrameEndStep(
    val node: ScrollNode,
    val animationState: UpdatableAnimationState,
    val spec: BringIntoViewSpec,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        node.resumeVisibleRequests()
        animationState.value = node.scrollDelta(spec)
    }
}

/** Starts the input session when the field becomes writeable while focused, and ends it otherwise. */
internal class FlowCollectorAdapter(
    val state: LegacyTextFieldState,
    val textInputService: TextInputService,
    val manager: TextFieldSelectionManager,
    val imeOptions: ImeOptions,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value == true && state.hasFocus) {
            val session = TextFieldDelegate.onFocus(
                textInputService, manager.value, state.processor, imeOptions,
                state.onValueChange, state.onImeActionPerformed,
            )
            state.inputSession = session
            val layout = state.layoutResult ?: return
            val coordinates = state.layoutCoordinates ?: return
            TextFieldDelegate.notifyFocusedRect(
                manager.value, state.textDelegate, layout.value, coordinates, session, state.hasFocus, manager.offsetMapping,
            )
        } else {
            releaseInput(state)
        }
    }
}

/** Ends the field's input session, if any. */
internal fun releaseInput(state: LegacyTextFieldState) {
    state.inputSession?.let { TextFieldDelegate.onBlur(it, state.processor, state.onValueChange) }
    state.inputSession = null
}

/** The default press handler: does nothing, and tells the tap loop to start no press job. */
internal val noPressGesture: suspend PressGestureScopeImpl.(Offset) -> Unit = {}

/** One tap gesture: reset the press scope, run onPress on the down, then release and tap, or cancel. */
internal fun TapGestureLoop(
    scope: CoroutineScope,
    onPress: suspend PressGestureScopeImpl.(Offset) -> Unit,
    onTap: (Offset) -> Unit,
    pressScope: PressGestureScopeImpl,
    completion: Continuation<*>?,
): suspend AwaitPointerEventScope.() -> Unit = {
    scope.launch(start = CoroutineStart.UNDISPATCHED) { pressScope.reset() }
    val down = awaitFirstDown().also { it.consume() }
    if (onPress !== noPressGesture) {
        scope.launch(start = CoroutineStart.UNDISPATCHED) { pressScope.onPress(down.position) }
    }
    val up = waitForUpOrCancellation()
    if (up == null) {
        scope.launch(start = CoroutineStart.UNDISPATCHED) { pressScope.cancel() }
    } else {
        up.consume()
        scope.launch(start = CoroutineStart.UNDISPATCHED) { pressScope.release() }
        onTap(up.position)
    }
}

/** A press: shown as pressed and emitted as a press interaction until it is released or cancelled. */
internal class PressHandler(
    val scope: CoroutineScope,
    val pressedState: MutableState<*>,
    val feedback: MutableInteractionSource,
    val completion: Continuation<*>?,
) : suspend (PressGestureScopeImpl, Offset) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(press: PressGestureScopeImpl, offset: Offset) {
        val pressed = pressedState as MutableState<Any?>
        val interaction = PressInteraction.Press(offset)
        pressed.value = interaction
        scope.launch { feedback.emit(interaction) }
        val released = press.tryAwaitRelease()
        pressed.value = null
        val end = if (released) PressInteraction.Release(interaction) else PressInteraction.Cancel(interaction)
        scope.launch { feedback.emit(end) }
    }
}

/** A tap: runs the callback the state holds now. */
internal class TapHandler(val state: State<*>, val kind: Int) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        (state.value as? Function0<*>)?.invoke()
    }
}

/** One tap gesture for a compiled press handler (scope, offset, continuation) and a tap handler. */
internal fun PointerBlock(
    scope: CoroutineScope,
    onPress: (Any?, Any?, Any?) -> Any?,
    onTap: TapHandler,
    holder: CompositionHolder,
    completion: Continuation<*>?,
): suspend AwaitPointerEventScope.() -> Unit = {
    val down = awaitFirstDown().also { it.consume() }
    val press = PressGestureScopeImpl(holder.scope)
    scope.launch(start = CoroutineStart.UNDISPATCHED) {
        suspendCoroutineUninterceptedOrReturn<Any?> { onPress(press, down.position, it) }
    }
    val up = waitForUpOrCancellation()
    if (up == null) {
        press.cancel()
    } else {
        up.consume()
        press.release()
        onTap(up.position)
    }
}

/** The kind of thread a source runs on. */
internal enum class DispatcherType { Default }

/** Runs a task on a thread of the given kind. */
internal fun interface SourceDispatcher {
    fun execute(type: DispatcherType, task: Runnable)
}

/** Work that reads with the given parameters. */
internal fun interface ReactiveSource {
    fun run(params: QueryParams)
}

/** The parameters a source reads with. */
internal class QueryParams

/** Opens once the run ends: drain waits for it; a cause fails the waiters with it. */
internal class SourceGate {
    private val done = CompletableDeferred<Unit>()

    suspend fun drain() = done.await()

    fun release(cause: CancellationException?) {
        if (cause == null) done.complete(Unit) else done.completeExceptionally(cause)
    }
}

/** Where runSourceGuarded runs a source: its dispatcher, the gate, and the active and busy flags. */
internal class ScopeProvider(val dispatcher: SourceDispatcher) {
    val semaphore = SourceGate()
    var active = false
    var busy = false
}

/** The source run: reads unless the caller's job is already over, then opens the provider's gate. */
internal class InputPaymentCoroutine(
    val source: ReactiveSource,
    val provider: ScopeProvider,
    val params: QueryParams,
    val job: Job,
) : Runnable {
    override fun run() {
        try {
            if (job.isActive) source.run(params)
        } finally {
            provider.semaphore.release(null)
        }
    }
}
