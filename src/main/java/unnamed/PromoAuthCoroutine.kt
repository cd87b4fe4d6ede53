/*
 * Helpers that each run one suspend step for a Compose screen and report back through state
 * holders owned by the caller. Requesting a promo code and verifying an email both call
 * AuthManager, clear isLoading once the call returns, and then store either the result or an error
 * message. Other helpers move an animation to a new target, run a source under a scope provider's
 * semaphore with cleanup on every exit, drain values from a channel, and start tap handling.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.PlatformTextInputSession
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import kotlin.jvm.internal.Ref

/**
 * The work runs in its own coroutineScope, so this call returns only after every child it starts
 * has finished.
 */
private suspend fun PlatformTextInputSession.runPaymentInput(
    onInputCreated: (LegacyTextInputMethodRequest) -> Unit,
    inputHolder: InputConnectionHolder,
    eventHandler: LegacyPlatformTextInputServiceAdapter.LegacyPlatformTextInputNode
) = coroutineScope { startInputSession(this@runPaymentInput, this, onInputCreated, eventHandler, inputHolder) }

internal suspend fun syncTarget(
    targetValue: Any?,
    animatable: AnimatableValue<Any?>,
    animationSpec: State<AnimationSpec<Any?>>,
    onValueChangeState: State<((Any?) -> Unit)?>
) {
        // The animation runs only when the target really changes, so repeating a target neither
        // restarts it nor fires the callback; the callback then gets the value after
        // animateToTarget returns.
        if (targetValue != animatable.targetValue.value) {
            animatable.animateToTarget(targetValue, animationSpec.value)
            onValueChangeState.value?.invoke(animatable.value)
        }
}

private suspend fun runSourceGuarded(
    scopeProvider: ScopeProvider,
    reactiveSource: ReactiveSource,
    queryParams: QueryParams,
    coroutineScope: CoroutineScope
) {
        val semaphore = scopeProvider.semaphore
        val currentJob =
            coroutineScope.coroutineContext
                .job
        var cancelledException: CancellationException? =
            null
        try {
            scopeProvider.active = true
            scopeProvider.dispatcher
                .execute(
                    DispatcherType.Default,
                    InputPaymentCoroutine(reactiveSource, scopeProvider, queryParams, currentJob)
                )
            semaphore.drain()
        } catch (ce: CancellationException) {
            cancelledException = ce
        } catch (error: Throwable) {
            scopeProvider.active = false
            semaphore.release(cancelledException)
            scopeProvider.busy = false
            throw error
        }
        // Cleanup runs on success and on cancellation; a cancellation is rethrown afterwards
        scopeProvider.active = false
        semaphore.release(cancelledException)
        scopeProvider.busy = false
        if (cancelledException != null) throw cancelledException
}

private suspend fun consumeValues(
    valueHolder: Ref.ObjectRef<Any?>,
    onValue: (DragEvent.DragDelta) -> Unit,
    trackerState: VelocityState
) {
        // Each DragEvent.DragDelta goes to onValue before the next receive. Any other holder content is
        // replaced without being delivered, until a closed or end marker stops the loop.
        while (true) {
            val currentValue = valueHolder.element
            if (currentValue is DragEvent.DragStopped || currentValue is DragEvent.DragCancelled) break
            if (currentValue is DragEvent.DragDelta) {
                onValue(currentValue)
                valueHolder.element = trackerState.channel?.receive()
            } else {
                valueHolder.element = trackerState.channel?.receive()
            }
        }
}

private suspend fun trackTaps(
    coroutineScope: CoroutineScope,
    pointerScope: PointerInputScope,
    keyboardController: (Any?, Any?, Any?) -> Any?,
    onTap: TapHandler
) {
        val compositionHolder =
            CompositionHolder(pointerScope)
        // The final PointerBlock argument is passed as null.
        val pointerBlock =
            PointerBlock(
                coroutineScope,
                keyboardController,
                onTap,
                compositionHolder,
                null
            )
        pointerScope.awaitEachGesture(pointerBlock)
}
