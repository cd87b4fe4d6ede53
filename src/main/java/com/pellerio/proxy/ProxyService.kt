/*
 * Runs the proxy in the foreground: the companion's start() packs the stored settings into a START
 * intent, and onStartCommand hands every intent to StartCommandHandler on the main thread.
 * handleStartCommand saves the settings to the "proxy_last" preferences, goes foreground, takes a
 * wake lock, starts NetworkMonitor and the status loop, and only then starts ProxyCoordinator.
 * handleStopCommand undoes these steps, apart from the foreground state. NetworkMonitor feeds
 * RECONNECT intents back through onStartCommand, and isRunning and isVerifiedRunning let the UI
 * follow the service.
 */
package com.pellerio.proxy

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.IBinder
import android.os.PowerManager
import android.util.Log
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.AppSettings
import unnamed.SettingsLoader
import unnamed.StartCommandHandler

/**
 * Foreground service that runs the proxy. Each command (START, RESTART, RECONNECT, STOP, or a null
 * intent when the system recreates the service) is handled by [StartCommandHandler].
 */
class ProxyService : Service() {

    companion object {
        const val ACTION_START = "com.pellerio.proxy.START"
        const val ACTION_RECONNECT = "com.pellerio.proxy.RECONNECT"
        const val ACTION_STOP = "com.pellerio.proxy.STOP"
        private const val CHANNEL_ID = "proxy"
        private const val NOTIFICATION_ID = 1

        /**
         * Mutable from outside: set true before the engine starts, and back to false on a failed
         * start, on stop and in onDestroy. The tile activity reads it to choose between starting
         * and stopping.
         */
        val _isRunning = MutableStateFlow(false)
        val isRunning: StateFlow<Boolean> = _isRunning
        /**
         * Follows coordinator.verified only while the status loop runs, and stopStatsLoop resets
         * it to false.
         */
        private val _isVerifiedRunning = MutableStateFlow(false)
        val isVerifiedRunning: StateFlow<Boolean> = _isVerifiedRunning

        /**
         * Starts the proxy with the stored settings: they become the START intent's extras.
         * Returns false, and starts nothing, when no secret is stored.
         */
        suspend fun start(context: Context, fromBoot: Boolean): Boolean {
            // Settings come from SettingsStore's DataStore, not from the "proxy_last" preferences
            // that handleStartCommand writes.
            val settings = SettingsStore(context).appSettings()
            if (!settings.isConfigured()) {
                Log.w("ProxyService", "Start requested without a secret (fromBoot=$fromBoot)")
                return false
            }
            Log.i("ProxyService", "Starting proxy (fromBoot=$fromBoot)")
            val intent = Intent(context, ProxyService::class.java).setAction(ACTION_START)
                .putExtra("EXTRA_BIND_IP", settings.bindIp)
                .putExtra("EXTRA_PORT", settings.port)
                .putExtra("EXTRA_IPS", settings.targetIps)
                .putExtra("EXTRA_POOL_SIZE", settings.poolSize)
                .putExtra("EXTRA_CFPROXY_ENABLED", settings.cfProxyEnabled)
                .putExtra("EXTRA_CFPROXY_PRIORITY", settings.cfProxyPriority)
                .putExtra("EXTRA_CFPROXY_DOMAIN", settings.cfProxyDomain)
                .putExtra("EXTRA_SECRET_KEY", settings.secretKey)
            // A service started this way must call startForeground soon, and handleStartCommand
            // does so before it starts the engine.
            context.startForegroundService(intent)
            return true
        }
    }

    /**
     * Main.immediate: onStartCommand already runs on the main thread, so each handler starts at
     * once and runs up to its first suspension.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val coordinator = ProxyCoordinator()
    /**
     * Incremented once per onStartCommand, before that command's handler is launched.
     */
    val pendingCommands = AtomicInteger(0)
    /**
     * Null until the first start, which leaves the address in statusText empty.
     */
    var lastConfig: AppSettings? = null
    var networkMonitor: NetworkMonitor? = null
    lateinit var prefsStore: SettingsLoader
    private var wakeLock: PowerManager.WakeLock? = null
    private var statsJob: Job? = null

    override fun onCreate() {
        super.onCreate()
        prefsStore = SettingsLoader(getSharedPreferences("proxy_last", MODE_PRIVATE))
        // The channel exists before any startForeground or notify call, because onCreate precedes
        // every command.
        getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW),
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        pendingCommands.incrementAndGet()
        // A null intent from a sticky restart becomes an empty Intent, while the action is passed
        // separately as null.
        scope.launch { StartCommandHandler(intent?.action, intent ?: Intent(), this@ProxyService, startId)() }
        // Sticky: a service killed by the system comes back with a null intent and restores the proxy.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        // The scope is cancelled first, so no handler or status collector runs during teardown.
        scope.cancel()
        coordinator.stopProxy()
        releaseWakeLock()
        networkMonitor?.stop()
        stopStatsLoop()
        _isRunning.value = false
        super.onDestroy()
    }

    /** Starts the proxy with [settings]; a proxy that is [running] is stopped first. */
    suspend fun handleStartCommand(settings: AppSettings, running: Boolean) {
        if (running) coordinator.stopProxy()
        lastConfig = settings
        // These keys mirror the START extras, so the last configuration outlives the process.
        // apply() writes in the background.
        prefsStore.prefs.edit()
            .putString("last_bind_ip", settings.bindIp)
            .putInt("last_port", settings.port)
            .putString("last_ips", settings.targetIps)
            .putInt("last_pool_size", settings.poolSize)
            .putBoolean("last_cf_enabled", settings.cfProxyEnabled)
            .putBoolean("last_cf_priority", settings.cfProxyPriority)
            .putString("last_cf_domain", settings.cfProxyDomain)
            .putString("last_secret_key", settings.secretKey)
            .apply()
        // The service goes foreground before the engine binds, so it meets the foreground deadline
        // even if binding throws.
        startForeground(NOTIFICATION_ID, buildNotification(statusText(false), false))
        // The wake lock is taken once per run and is not reference-counted. It has no timeout, so
        // it holds the CPU awake until releaseWakeLock.
        if (wakeLock == null) {
            wakeLock = getSystemService(PowerManager::class.java)!!
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MostFree:proxy")
                .apply { setReferenceCounted(false); acquire() }
        }
        if (networkMonitor == null) networkMonitor = NetworkMonitor(this).also { it.start() }
        // Observers see the proxy as running while it binds. If startProxy throws, the flag is
        // reset and the exception goes back to the handler.
        _isRunning.value = true
        startStatsLoop()
        try {
            coordinator.startProxy(settings)
        } catch (e: Throwable) {
            _isRunning.value = false
            throw e
        }
    }

    /**
     * The foreground state and the notification stay, and stopForegroundCompat removes them
     * separately.
     */
    fun handleStopCommand() {
        coordinator.stopProxy()
        _isRunning.value = false
        releaseWakeLock()
        networkMonitor?.stop()
        networkMonitor = null
        stopStatsLoop()
    }

    fun updateNotification(text: String, inProgress: Boolean) {
        getSystemService(NotificationManager::class.java)!!.notify(NOTIFICATION_ID, buildNotification(text, inProgress))
    }

    fun releaseWakeLock() {
        // The isHeld check keeps release() from being called on a lock that is not held, which
        // would throw.
        wakeLock?.takeIf { it.isHeld }?.release()
        wakeLock = null
    }

    fun stopForegroundCompat() {
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    /** Follows the engine's verified flag: the notification and [isVerifiedRunning] show it. */
    private fun startStatsLoop() {
        // Cancelling the old collector keeps a restart from leaving two loops updating the
        // notification.
        statsJob?.cancel()
        statsJob = scope.launch {
            // A StateFlow first emits its current value and never completes, so this refreshes the
            // notification at once and runs until statsJob is cancelled.
            coordinator.verified.collect { verified ->
                _isVerifiedRunning.value = verified
                updateNotification(statusText(verified), false)
            }
        }
    }

    fun stopStatsLoop() {
        statsJob?.cancel()
        statsJob = null
        _isVerifiedRunning.value = false
    }

    private fun statusText(verified: Boolean): String {
        val address = lastConfig?.let { "${it.bindIp}:${it.port}" } ?: ""
        return if (verified) "Подключено к Telegram · $address" else "Прокси запущен · $address"
    }

    /**
     * setProgress(0, 0, true) shows an indeterminate bar, and false hides the bar.
     */
    private fun buildNotification(text: String, inProgress: Boolean): Notification =
        Notification.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_qs_proxy_t)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(text)
            .setOngoing(true)
            .setProgress(0, 0, inProgress)
            .build()
}

/** Sends RECONNECT to the service when the default network changes or comes back after a loss. */
class NetworkMonitor(private val context: Context) {
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    private var current: Network? = null
    private var lost = false

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            val previous = current
            current = network
            // The first callback only records the network. Switching from Wi-Fi to mobile gives a
            // different network and sends RECONNECT. Losing the network and regaining the same one
            // sets lost, which also sends RECONNECT.
            if (previous != null && (lost || previous != network)) {
                context.startService(Intent(context, ProxyService::class.java).setAction(ProxyService.ACTION_RECONNECT))
            }
            lost = false
        }

        override fun onLost(network: Network) {
            // current is kept, so the next available network is compared with the lost one.
            lost = true
        }
    }

    /**
     * With a default network present, onAvailable is called right after registration, and that
     * first call only sets current.
     */
    fun start() = connectivity.registerDefaultNetworkCallback(callback)

    fun stop() = connectivity.unregisterNetworkCallback(callback)
}
