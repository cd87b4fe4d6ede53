package unnamed

import android.content.Context
import com.pellerio.proxy.ProxyService
import com.pellerio.proxy.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts and stops the proxy from the stored settings. [interactive] is true when the user asked
 * (tile, Proxy tab) and false after boot.
 */
object AutostartManager {
    /** For callers outside a coroutine; the start runs in the background. */
    fun start(context: Context) {
        CoroutineScope(Dispatchers.IO).launch { start(context, true) }
    }

    /** Returns whether the START command was sent (false without a stored secret). */
    suspend fun start(context: Context, interactive: Boolean): Boolean =
        ProxyService.start(context, fromBoot = !interactive)

    suspend fun startProxy(context: Context, interactive: Boolean): Boolean = start(context, interactive)

    fun stopProxy(context: Context) = ProxyController.stop(context)

    /** Whether the stored settings can start the proxy. */
    suspend fun check(context: Context, interactive: Boolean): Boolean =
        SettingsStore(context).appSettings().isConfigured()
}
