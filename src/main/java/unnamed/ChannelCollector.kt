/*
 * Loops over a channel until it closes. Each received value is swapped for at most one newer
 * queued value, and syncTarget is launched for the result in the caller's scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.State
import kotlinx.coroutines.launch

suspend fun CoroutineScope.ChannelCollector(
    channel: Channel<Any?>,
    animatable: AnimatableValue<Any?>,
    firstState: State<AnimationSpec<Any?>>,
    secondState: State<((Any?) -> Unit)?>,
) {
    val iterator = channel.iterator()
    while (iterator.hasNext()) {
        val item = iterator.next()
        // Prefer an already queued newer element over the one just received
        val combined = channel.tryReceive().getOrNull() ?: item
        // Launched, not awaited, so receiving continues while earlier targets still run.
        launch {
            syncTarget(combined, animatable, firstState, secondState)
        }
    }
}
