/*
 * Starts the proxy after a device reboot if the autostart setting allows it. The settings read and
 * the service start run on an IO coroutine, and the broadcast is kept pending until that work
 * ends.
 */
package com.pellerio.proxy

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Автозапуск после перезагрузки.
 */
class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Only these two boot actions are handled; any other action returns before goAsync, so
        // nothing runs.
        if (intent.action != Intent.ACTION_BOOT_COMPLETED &&
            intent.action != "android.intent.action.QUICKBOOT_POWERON") return

        // goAsync keeps the broadcast alive past onReceive, so the coroutine can finish its work;
        // pending must be finished exactly once.
        val pending = goAsync()
        val appContext = context.applicationContext
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            try {
                val settings = SettingsStore(appContext)
                if (!settings.autostartDepfred()) return@launch

                ProxyService.start(appContext, fromBoot = true)
            } finally {
                // Runs on every path, including the early return and any exception, so the pending
                // broadcast is always released.
                pending.finish()
            }
        }
    }
}
