/*
 * Runs one of four small effects chosen by `kind`, and each branch casts the three constructor
 * values to different types. Kind 0 stops the proxy when a boolean state is true and the auth
 * state is `Unauthenticated` or `RequiresPayment`. Kind 1 generates and saves a random hex value
 * when a string state is empty. Kind 2 clears a mutable flag. Any other kind starts two pointer
 * loops that keep a pressed flag in sync with gestures. Only that last branch uses the `scope`
 * passed to `run`.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.PointerInputScope
import com.pellerio.proxy.api.AuthState
import java.security.SecureRandom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class AuthStateEffect(
    private val kind: Int,
    private val primary: Any,
    private val holder: Any?,
    private val secondary: Any
) {
    /**
     * Each branch casts `primary`, `holder` and `secondary` to its own types, so a value of the
     * wrong type for the given `kind` throws `ClassCastException` here rather than at
     * construction.
     */
    suspend fun run(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val authState = secondary as State<AuthState>
                if ((primary as State<Boolean>).value &&
                    (authState.value is AuthState.Unauthenticated || authState.value is AuthState.RequiresPayment)
                ) {
                    ProxyController.stop(holder as Context)
                }
            }
            1 -> {
                val locale = primary as State<String>
                if (locale.value == "") {
                    // 16 random bytes become 32 lowercase hex characters, two per byte, with
                    // negative bytes still printed as two digits. The save is launched on
                    // `holder`'s scope, so `run` returns before it finishes.
                    val bytes = ByteArray(16)
                    SecureRandom().nextBytes(bytes)
                    val generated = bytes.joinToString("") { "%02x".format(it) }
                    (holder as CoroutineScope).launch {
                        (secondary as DataStoreHolder).save(generated)
                    }
                }
            }
            2 -> {
                val isLandscape = primary as State<Boolean>
                // The flag is cleared when `isLandscape` is true or when the `secondary` state is
                // false, and is left alone otherwise.
                if (isLandscape.value || !(secondary as State<Boolean>).value) {
                    (holder as MutableState<Boolean>).value = false
                }
            }
            else -> {
                val pointerScope = primary as PointerInputScope
                val gestureState = secondary as MutableState<Boolean>
                // UNDISPATCHED lets both loops start running at once, up to their first
                // suspension, so neither misses the first down that follows `run`.
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    trackPress(pointerScope, gestureState)
                }
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    trackRelease(pointerScope, gestureState)
                }
            }
        }
    }

}

// Press tracking of kind 3: the flag turns true on each first down and false on each up or cancel.
private suspend fun trackPress(scope: PointerInputScope, pressed: MutableState<Boolean>) =
    scope.awaitEachGesture {
        // With `requireUnconsumed` set to false, downs already consumed by other handlers still
        // set the flag.
        awaitFirstDown(requireUnconsumed = false)
        pressed.value = true
    }

private suspend fun trackRelease(scope: PointerInputScope, pressed: MutableState<Boolean>) =
    scope.awaitEachGesture {
        awaitFirstDown(requireUnconsumed = false)
        // The flag is cleared the same way whether the pointer lifts or the gesture is cancelled.
        waitForUpOrCancellation()
        pressed.value = false
    }
