package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/** The app's one settings store (DataStore preferences), shared by the service, boot and the UI. */
object AppSettingsProvider {
    private val Context.settings: DataStore<Preferences> by preferencesDataStore(name = "settings")

    fun get(context: Context): DataStore<Preferences> = context.applicationContext.settings

    fun settingsStore(context: Context): DataStore<Preferences> = get(context)

    fun dataStore(context: Context): DataStore<Preferences> = get(context)

    // The keys of the stored settings (the Settings tab's fields, theme and the autostart flag).
    val LISTEN_ADDRESS = stringPreferencesKey("listen_address")
    val LISTEN_PORT = stringPreferencesKey("listen_port")
    val DC_FALLBACK_ENABLED = booleanPreferencesKey("dc_fallback_enabled")
    val IP_SETUP_ENABLED = booleanPreferencesKey("ip_setup_enabled")

    /** dc_ip_1 … dc_ip_12: DC1-5, DC203, then the media DCs in the same order. */
    val DC_IPS = (1..12).map { stringPreferencesKey("dc_ip_$it") }
    val POOL_SIZE = intPreferencesKey("pool_size")
    val KEEP_ALIVE = booleanPreferencesKey("keep_alive")
    val IPV6_ENABLED = booleanPreferencesKey("ipv6_enabled")
    val PROXY_SECRET = stringPreferencesKey("proxy_secret")
    val PROXY_TOKEN = stringPreferencesKey("proxy_token")
    val THEME_MODE = stringPreferencesKey("theme_mode")
    val AUTOSTART = booleanPreferencesKey("autostart_enabled")
}
