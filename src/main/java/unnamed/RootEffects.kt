package unnamed

import androidx.compose.runtime.mutableStateOf
import com.pellerio.proxy.api.AuthManager
import kotlinx.coroutines.CoroutineScope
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
