/*
 * Holds four coroutine bodies written as suspend function classes, each run by a caller-supplied
 * scope. One waits a frame and then forwards a holder's shared flow into a state holder. Another
 * runs the boot autostart: it reads the autostart flag from the settings flow, and only when that
 * flag is true does it ask AutostartManager to start. A third blinks a cursor alpha after stopping
 * the previous blink job. The last collects a flow into a produce-state scope.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.util.Log
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameMillis
import com.pellerio.proxy.api.AuthManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import androidx.compose.runtime.MutableState

// Waits for the first frame, then forwards the holder's shared flow into the status holder.
class AutostartCoroutine(
    val holder: ConnectionTab,
    val stateHolder: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the next frame, so the flow is looked up only after the first frame. The
        // frame time it returns is ignored.
        withFrameMillis(FrameCallbacks.onFrame)
        val flow: SharedFlow<*>? = holder.flowOrNull()
        // With no flow, nothing is collected and the state holder keeps its current value.
        if (flow == null) return
        // Collecting a SharedFlow never completes normally, so this coroutine runs until its scope
        // is cancelled.
        flow.collect(ValueCollector(stateHolder, 0.toByte()))
    }
}

/**
 * Coroutine body for the boot broadcast; it owns the receiver's pending result until it finishes
 * it.
 */
class BootReceiverCoroutine(
    val context: Context,
    val result: BroadcastReceiver.PendingResult
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Every settings flow is obtained; only the autostart flag is awaited.
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            val data = AppSettingsProvider.get(context).data
            // The autostart value is read through MappedFlow, built on this one settings data flow
            // with selector byte 16.
            val autostartFlow = MappedFlow(data, 16.toByte())
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            AppSettingsProvider.get(context).data
            // first() takes only the first emitted settings and ends the collection. A value that
            // is not a Boolean makes the cast throw, and the catch below logs that failure.
            val enabled = autostartFlow.first() as Boolean
            if (!enabled) {
                Log.i("BootReceiver", "Boot completed, autostart disabled")
                return
            }
            // The Boolean returned by start is only logged here; it does not change the control
            // flow.
            val requested: Boolean = AutostartManager.start(context, false)
            Log.i("BootReceiver", "Boot completed, proxy autostart requested: $requested")
        } catch (e: Exception) {
            Log.w("BootReceiver", "Failed to autostart proxy after boot", e)
        } finally {
            // Runs on every path (disabled, requested, or thrown), so the broadcast's pending
            // result is always finished exactly once.
            result.finish()
        }
    }
}

// Toggles the indicator every half second until cancelled, then resets it.
class ProgressAnimationCoroutine(
    val prev: Job?,
    val anim: ProgressAnimator
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The previous job must fully stop before this loop starts, so two loops never write the
        // alpha at the same time.
        prev?.cancelAndJoin()
        try {
            // The loop has no exit condition; it ends only when cancellation interrupts one of the
            // delays. One full on/off cycle takes 1000 ms.
            while (true) {
                anim.cursorAlpha.floatValue = 1f
                delay(500L)
                anim.cursorAlpha.floatValue = 0.0f
                delay(500L)
            }
        } finally {
            // Cancellation always leaves the indicator hidden (alpha 0), whichever half of the
            // cycle was interrupted.
            anim.cursorAlpha.floatValue = 0.0f
        }
    }
}

/**
 * Coroutine body that pushes every value of a flow into a produce-state scope until the flow
 * completes or the scope is cancelled.
 */
class CollectCoroutine(
    val flow: Flow<*>,
    val scope: ProduceStateScope<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Values reach the scope through ValueCollector built with byte 2, in the order the flow
        // emits them.
        flow.collect(ValueCollector(scope, 2.toByte()))
    }
}
