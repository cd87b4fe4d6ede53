/*
 * Chooses which screen fills the proxy surface from the authentication state. ProxySurfaceContent
 * is a compiled-form content function that reads the current State value and passes it to
 * AuthRouting, which maps each state to a screen and hands the data store holder only to the main
 * content.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellerio.proxy.api.AuthManager
import com.pellerio.proxy.api.AuthState

/** The surface content of ProxyScreenContent: the screen for the current auth state. */
class ProxySurfaceContent(
    private val holder: DataStoreHolder,
    private val authState: State<AuthState>,
    private val dialog: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {
    /**
     * The state value is read on each invocation, so the routed screen follows the latest auth
     * state.
     */
    override fun invoke(composer: Composer, changed: Int) =
        runComposable(composer) { AuthRouting(holder, authState.value, dialog) }
}

@Composable
fun AuthRouting(holder: DataStoreHolder, state: AuthState, dialog: MutableState<Boolean>) {
    when (state) {
        // While loading, a spinner is centered in a box that fills the available space.
        AuthState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        AuthState.Unauthenticated -> AuthScreen()
        is AuthState.RequiresEmailVerification -> VerifyEmailScreen(state.email)
        is AuthState.RequiresPayment -> PaymentScreen(user = state.user)
        is AuthState.Authenticated -> MainContent(holder, state.user)
    }
}

