/*
 * Starts text input, scrolling and gesture work by building handler objects and passing them to
 * library loops. startInputSession builds the input method request for a view and keeps it in the
 * holder while the input method runs. observeFieldState reacts to each state change and releases
 * input when collection ends. animateIntoView drives a scroll distance to zero frame by frame,
 * reportCursorRect asks the requester to show the cursor's box, and detectPressAndTap wires press
 * and tap handlers into a per-gesture loop inside its own coroutine scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalFoundationApi::class)
package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.foundation.text.handwriting.isStylusHandwritingSupported
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.PlatformTextInputSession
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun startInputSession(
    session: PlatformTextInputSession,
    scope: CoroutineScope,
    onCreated: ((LegacyTextInputMethodRequest) -> Unit)?,
    handler: LegacyPlatformTextInputServiceAdapter.LegacyPlatformTextInputNode,
    holder: InputConnectionHolder,
) {
    val view = session.view

    val inputMethodManager = InputMethodManagerImpl(view)

    val imeSession = LegacyTextInputMethodRequest(
        session.view,
        ScreenPositionMapper(handler),
        inputMethodManager,
    )

    // The handwriting watcher runs as a separate coroutine in scope alongside the session, and
    // only where stylus handwriting is supported.
    if (isStylusHandwritingSupported) {
        scope.launch(block = HandwritingWatcher(holder, inputMethodManager, null, 0))
    }

    // onCreated receives the request before the input method starts with it.
    onCreated?.invoke(imeSession)

    holder.currentRequest = imeSession
    // The request is only current while the input method session is running
    try {
        session.startInputMethod(imeSession)
    } finally {
        // Because this is in finally, cancellation or an exception from startInputMethod also
        // leaves currentRequest null.
        holder.currentRequest = null
    }
}

internal suspend fun NestedScrollScope.animateIntoView(
    animationState: UpdatableAnimationState,
    node: ScrollNode,
    spec: BringIntoViewSpec,
    animationJob: Job,
) {
    // The remaining distance is set first so that animateToZero starts from it, and FrameStartStep
    // and FrameEndStep run around each frame.
    animationState.value = node.scrollDelta(spec)
    val beforeFrame = FrameStartStep(node, animationJob, this)
    val afterFrame = FrameEndStep(node, animationState, spec, 2)
    animationState.animateToZero(beforeFrame, afterFrame)
}

internal suspend fun CoroutineScope.observeFieldState(
    state: State<*>,
    fieldState: LegacyTextFieldState,
    textInputService: TextInputService,
    processor: TextFieldSelectionManager,
    options: ImeOptions,
) {
    try {
        snapshotFlow {
            state.value
        }.collect(FlowCollectorAdapter(fieldState, textInputService, processor, options, 0))
    } finally {
        // The finally block runs on completion and on cancellation, so releaseInput is called
        // however collection ends.
        releaseInput(fieldState)
    }
}

internal suspend fun BringIntoViewRequester.reportCursorRect(
    editorState: TextFieldValue,
    fieldState: LegacyTextFieldState,
    layoutHolder: TextLayoutResultProxy,
    offsetMapping: OffsetMapping,
) {
    val textDelegate = fieldState.textDelegate
    val layoutResult = layoutHolder.value
    // Text space
    val cursorIndex = editorState.selection.max
    // Transformed space
    val t = offsetMapping.originalToTransformed(cursorIndex)

    // Transformed space
    val r = if (t < layoutResult.layoutInput.text.length) {
        // The laid-out text is compared with the transformed index t. A cursor inside the text
        // uses its own character box, and a cursor at the end uses the box of the last character.
        // For example, for text of length 3, index 3 fails the first test and gives the box of
        // index 2.
        layoutResult.getBoundingBox(t)
    } else if (t != 0) {
        layoutResult.getBoundingBox(t - 1)
    } else {
        // Empty text: a one pixel wide rect as tall as the default text line
        Rect(
            0f,
            0f,
            1f,
            TextSizeMeasurer.measureSampleText(textDelegate.style, textDelegate.density, textDelegate.fontFamilyResolver).height.toFloat(),
        )
    }

    bringIntoView(r)
}

internal suspend fun CoroutineScope.awaitTapGestures(
    pointerScope: PointerInputScope,
    onPress: suspend PressGestureScopeImpl.(Offset) -> Unit,
    onTap: (Offset) -> Unit,
    pressScope: PressGestureScopeImpl,
) {
    // awaitEachGesture runs TapGestureLoop for each gesture in turn, and the receiving
    // CoroutineScope is passed in together with the handlers and pressScope.
    pointerScope.awaitEachGesture(TapGestureLoop(this, onPress, onTap, pressScope, null))
}

internal suspend fun PointerInputScope.detectPressAndTap(
    scope: CoroutineScope,
    pressedState: MutableState<*>,
    feedback: MutableInteractionSource,
    tapState: State<*>,
) {
    val onPress = PressHandler(scope, pressedState, feedback, null)
    val onTap = TapHandler(tapState, 1)
    val defaultPress = noPressGesture
    val pressScope = PressGestureScopeImpl(this)
    // coroutineScope ties any coroutine launched through its scope to this call, so those
    // coroutines are cancelled with it and the call does not return before they finish.
    coroutineScope {
        awaitTapGestures(this@detectPressAndTap, onPress, onTap, pressScope)
    }
}
