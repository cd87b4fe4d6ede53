/*
 * Packs two actions into one function object, with the mode byte deciding how the three untyped
 * fields are cast and used.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DispatchAction(
    val target: Any?,
    val source: Any?,
    val extra: Any?,
    val mode: Byte,
) : () -> Unit {

    override fun invoke() {
        // Mode 0 reads the fields as a context and two boolean states; any other mode reads them
        // as a scope, a UI state and a string, so fields must match the mode or the casts fail.
        when (mode.toInt()) {
            0 -> {
                val context = target as Context
                val permissionGranted = source as State<Boolean>
                val notificationsEnabled = extra as MutableState<Boolean>

                // Either flag being true is enough to start; with both false nothing happens.
                if (permissionGranted.value || notificationsEnabled.value) {
                    AutostartManager.start(context)
                }

            }
            else -> {
                val scope = target as CoroutineScope
                val uiState = source as ConnectionUiState
                val text = extra as String

                // The session call runs in a new coroutine of the given scope, so invoke returns
                // without waiting for it.
                scope.launch {

                    launchSession(
                        network = uiState,
                        deviceSecret = text
                    )
                }
            }
        }
        return Unit
    }
}
