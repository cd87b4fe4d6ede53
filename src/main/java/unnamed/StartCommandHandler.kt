/*
 * Dispatches one service start command by its action and keeps the service's lifecycle consistent
 * afterwards. START reads settings from intent extras, RESTART and RECONNECT or a null action
 * reuse the last or saved settings, and STOP stops the proxy. On any failure the proxy and its
 * helpers are torn down. The service stops itself once no commands remain pending and the proxy is
 * not running.
 */
package unnamed

import android.content.Intent
import android.util.Log
import com.pellerio.proxy.ProxyService
import com.pellerio.proxy.R

class StartCommandHandler(
    private val action: String?,
    private val intent: Intent,
    private val service: ProxyService,
    private val startId: Int,
) {
    suspend operator fun invoke() {
        try {
            handleCommand()
        } catch (e: Throwable) {
            Log.e("ProxyService", "Command $action failed", e)
            try {
                service.coordinator.stopProxy()
            } catch (ignored: Throwable) {
                // Cleanup below still runs when stopping fails
            }
            service.releaseWakeLock()
            service.networkMonitor?.stop()
            service.stopStatsLoop()
        } finally {
            // The counter is decremented on every path, success or failure. The last pending
            // command to finish stops the service only when the proxy is not running, so a command
            // still queued keeps it alive.
            if (service.pendingCommands.decrementAndGet() == 0 && !ProxyService._isRunning.value) {
                service.stopForegroundCompat()
                service.stopSelfResult(startId)
            }
        }
    }

    private suspend fun handleCommand() {
        // Unknown actions do nothing, but the finally block in invoke still counts them off.
        when (action) {
            // A null action is what the service sees when the system recreates it. Without
            // configured settings it stops instead of restoring.
            null -> restoreOrStop()

            "com.pellerio.proxy.START" -> start()

            "com.pellerio.proxy.RESTART",
            "com.pellerio.proxy.RECONNECT",
                -> restart()

            "com.pellerio.proxy.STOP" -> service.handleStopCommand()
        }
    }

    private suspend fun start() {
        val settings = AppSettings(
            bindIp = intent.getStringExtra("EXTRA_BIND_IP") ?: "127.0.0.1",
            port = intent.getIntExtra("EXTRA_PORT", 1443),
            targetIps = intent.getStringExtra("EXTRA_IPS") ?: "",
            poolSize = intent.getIntExtra("EXTRA_POOL_SIZE", 4),
            cfProxyEnabled = intent.getBooleanExtra("EXTRA_CFPROXY_ENABLED", true),
            cfProxyPriority = intent.getBooleanExtra("EXTRA_CFPROXY_PRIORITY", true),
            cfProxyDomain = intent.getStringExtra("EXTRA_CFPROXY_DOMAIN") ?: "",
            secretKey = intent.getStringExtra("EXTRA_SECRET_KEY") ?: "",
        )
        service.handleStartCommand(settings, ProxyService._isRunning.value)
    }

    private suspend fun restart() {
        val settings = currentSettings()
        if (settings.isConfigured()) {
            Log.i("ProxyService", "Restarting proxy ($action)")
            service.updateNotification(
                service.getString(R.string.notification_restarting),
                true,
            )
            service.handleStartCommand(settings, true)
        } else {
            Log.w(
                "ProxyService",
                "Restart/reconnect requested without saved configuration",
            )
        }
    }

    private suspend fun restoreOrStop() {
        val settings = currentSettings()
        if (settings.isConfigured()) {
            Log.w("ProxyService", "Service recreated by system, restoring proxy")
            service.handleStartCommand(settings, false)
        } else {
            Log.w(
                "ProxyService",
                "Service recreated without saved configuration, stopping",
            )
            service.handleStopCommand()
        }
    }

    /**
     * The in-memory last config wins over the persisted settings.
     */
    private fun currentSettings(): AppSettings =
        service.lastConfig ?: service.prefsStore.loadSettings()
}
