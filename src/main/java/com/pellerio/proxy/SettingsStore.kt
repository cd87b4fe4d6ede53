package com.pellerio.proxy

import android.content.Context
import kotlinx.coroutines.flow.first
import unnamed.AppSettings
import unnamed.AppSettingsProvider
import unnamed.MappedFlow

/** The proxy's view of the stored settings (AppSettingsProvider's DataStore). */
class SettingsStore(private val context: Context) {

    /** The autostart flag (false until set). */
    suspend fun autostartDepfred(): Boolean =
        MappedFlow(AppSettingsProvider.get(context).data, 16).first() as Boolean

    /**
     * The stored settings as the proxy's launch configuration. The DC IPs become "dc:ip" pairs
     * joined by commas, media DCs with a negative id; without the experimental IP setup only DC2
     * and DC4 count.
     */
    suspend fun appSettings(): AppSettings {
        val prefs = AppSettingsProvider.get(context).data.first()
        val all = prefs[AppSettingsProvider.IP_SETUP_ENABLED] ?: false
        val targetIps = DC_IDS.indices
            .filter { all || it == 1 || it == 3 }
            .mapNotNull { i ->
                val ip = prefs[AppSettingsProvider.DC_IPS[i]] ?: if (i == 1 || i == 3) DEFAULT_DC_IP else ""
                if (ip.isBlank()) null else "${DC_IDS[i]}:${ip.trim()}"
            }
            .joinToString(",")
        return AppSettings(
            bindIp = prefs[AppSettingsProvider.LISTEN_ADDRESS]?.takeIf { it.isNotBlank() } ?: "127.0.0.1",
            port = prefs[AppSettingsProvider.LISTEN_PORT]?.trim()?.toIntOrNull() ?: 1443,
            targetIps = targetIps,
            poolSize = prefs[AppSettingsProvider.POOL_SIZE] ?: 4,
            cfProxyEnabled = prefs[AppSettingsProvider.DC_FALLBACK_ENABLED] ?: true,
            cfProxyPriority = true,
            cfProxyDomain = "",
            secretKey = prefs[AppSettingsProvider.PROXY_SECRET] ?: "",
        )
    }

    private companion object {
        const val DEFAULT_DC_IP = "149.154.167.220"
        val DC_IDS = listOf(1, 2, 3, 4, 5, 203, -1, -2, -3, -4, -5, -203)
    }
}
