package unnamed

import androidx.compose.runtime.mutableStateOf
import com.pellerio.proxy.api.AuthManager
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.first

/** Start of the root content: the first fetchCurrentUser when a token is stored. */
class MainStartupEffect : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!AuthManager.getToken().isNullOrBlank()) {
            AuthManager.fetchCurrentUser()
        }
    }
}

/** Keyed on the settings holder: gives the proxy a secret when none is stored (AuthStateEffect kind 1). */
class DataStoreEffect(private val holder: DataStoreHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AuthStateEffect(1, mutableStateOf(holder.proxySecret.first()), scope, holder).run(scope)
    }
}

// Refreshes the current user every minute while enabled and the scope is active.
class LoginRefreshCoroutine(
    val enabled: State<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The condition is checked only before each wait, so the first refresh comes a minute
        // after start and one more may run after enabled turns false.
        while (enabled.value && scope.isActive) {
            delay(60000L)
            // Without a token the fetch is skipped but the loop keeps running.
            if (AuthManager.getToken() != null) {
                AuthManager.fetchCurrentUser()
            }
        }
    }
}
