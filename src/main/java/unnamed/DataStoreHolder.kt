/*
 * Turns the app's single preferences DataStore into one flow per setting, each with a default for
 * an absent key, plus suspend writers for the secret, the token, the theme and the whole Settings
 * form. Every flow maps the same preferences stream, so any edit re-emits all of them. Readers
 * such as ConnectionTab collect these flows with initial values that match the defaults here.
 * saveSettings writes every Settings field in a single edit, so collectors see the form change as
 * one update.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import unnamed.AppSettingsProvider.DC_FALLBACK_ENABLED
import unnamed.AppSettingsProvider.DC_IPS
import unnamed.AppSettingsProvider.IP_SETUP_ENABLED
import unnamed.AppSettingsProvider.IPV6_ENABLED
import unnamed.AppSettingsProvider.KEEP_ALIVE
import unnamed.AppSettingsProvider.LISTEN_ADDRESS
import unnamed.AppSettingsProvider.LISTEN_PORT
import unnamed.AppSettingsProvider.POOL_SIZE
import unnamed.AppSettingsProvider.PROXY_SECRET
import unnamed.AppSettingsProvider.PROXY_TOKEN
import unnamed.AppSettingsProvider.THEME_MODE
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The UI's settings holder over the app's one DataStore ([AppSettingsProvider]): the theme, the
 * update-check values MainContent reads, and the Settings tab's fields (the service's keys).
 */
class DataStoreHolder(val context: Context) {
    /** The context the store is looked up from (UpdateCheckCoroutine). */
    val store: Context get() = context
    /**
     * The store is looked up once, when the holder is constructed, and every flow and writer below
     * shares it.
     */
    private val prefs = AppSettingsProvider.get(context)

    /**
     * map does not filter repeats, so a change to any key re-emits this flow even when its own
     * value is unchanged.
     */
    private fun <T> read(key: Preferences.Key<T>, default: T): Flow<T> = prefs.data.map { it[key] ?: default }

    val themeMode: Flow<String> = read(THEME_MODE, "dark")
    /**
     * darkMode is the same flow object as themeMode, so both always report the same value.
     */
    val darkMode: Flow<String> = themeMode
    val balance: Flow<Long> = read(BALANCE, 0L)
    /** Message of the last update check. */
    val name: Flow<String> = read(UPDATE_CHECK_MESSAGE, "")
    /** Hours between update checks (-1: off). */
    val expiry: Flow<Int> = read(AUTO_UPDATE_CHECK_HOURS, -1)
    /** Time of the last update check (ms). */
    val deadline: Flow<Long> = read(LAST_UPDATE_CHECK_TIME, 0L)

    /**
     * Emits true once the first preferences snapshot arrives and never emits false. Before that
     * snapshot it emits nothing.
     */
    val isLoaded: Flow<Boolean> = prefs.data.map { true }
    val ipSetupEnabled = read(IP_SETUP_ENABLED, false)
    val dcFallbackEnabled = read(DC_FALLBACK_ENABLED, true)
    /**
     * Indices 0 through 11 of DC_IPS are read here and in saveSettings, so DC_IPS needs at least
     * 12 keys. Only the second and fourth slots default to DEFAULT_DC_IP.
     */
    val dcIp1 = read(DC_IPS[0], "")
    val dcIp2 = read(DC_IPS[1], DEFAULT_DC_IP)
    val dcIp3 = read(DC_IPS[2], "")
    val dcIp4 = read(DC_IPS[3], DEFAULT_DC_IP)
    val dcIp5 = read(DC_IPS[4], "")
    val dcIp6 = read(DC_IPS[5], "")
    val dcIp7 = read(DC_IPS[6], "")
    val dcIp8 = read(DC_IPS[7], "")
    val dcIp9 = read(DC_IPS[8], "")
    val dcIp10 = read(DC_IPS[9], "")
    val dcIp11 = read(DC_IPS[10], "")
    val dcIp12 = read(DC_IPS[11], "")
    val listenPort = read(LISTEN_PORT, "1443")
    val listenAddress = read(LISTEN_ADDRESS, "127.0.0.1")
    val poolSize = read(POOL_SIZE, 4)
    val keepAlive = read(KEEP_ALIVE, true)
    val ipv6Enabled = read(IPV6_ENABLED, false)
    val proxySecret = read(PROXY_SECRET, "")
    val proxyToken = read(PROXY_TOKEN, "")
    /**
     * True exactly when the stored token has at least one character. With no stored token, the
     * default makes it false.
     */
    val tokenSaved: Flow<Boolean> = proxyToken.map { it.isNotEmpty() }

    /** Stores the proxy secret (generated when empty). */
    suspend fun save(secret: String) {
        prefs.edit { it[PROXY_SECRET] = secret }
    }

    /** Stores the proxy token (generated when empty). */
    suspend fun emit(token: String) {
        prefs.edit { it[PROXY_TOKEN] = token }
    }

    suspend fun setThemeMode(mode: String) {
        prefs.edit { it[THEME_MODE] = mode }
    }

    /**
     * All of the Settings tab's fields are passed at once, and the tab's current value for every
     * field is written in a single edit.
     */
    suspend fun saveSettings(
        dcFallbackEnabled: Boolean, ipSetupEnabled: Boolean,
        dcIp1: String, dcIp2: String, dcIp3: String, dcIp4: String, dcIp5: String, dcIp6: String,
        dcIp7: String, dcIp8: String, dcIp9: String, dcIp10: String, dcIp11: String, dcIp12: String,
        listenPort: String, listenAddress: String, poolSize: Int, keepAlive: Boolean, ipv6Enabled: Boolean,
        proxySecret: String, token: String,
    ) {
        // The list order fixes the mapping: dcIp1 goes to DC_IPS[0], and so on up to dcIp12 at
        // DC_IPS[11].
        val ips = listOf(dcIp1, dcIp2, dcIp3, dcIp4, dcIp5, dcIp6, dcIp7, dcIp8, dcIp9, dcIp10, dcIp11, dcIp12)
        // DataStore's edit is an atomic read-modify-write, so readers never see a partly saved
        // form.
        prefs.edit {
            it[DC_FALLBACK_ENABLED] = dcFallbackEnabled
            it[IP_SETUP_ENABLED] = ipSetupEnabled
            ips.forEachIndexed { i, ip -> it[DC_IPS[i]] = ip }
            it[LISTEN_PORT] = listenPort
            it[LISTEN_ADDRESS] = listenAddress
            it[POOL_SIZE] = poolSize
            it[KEEP_ALIVE] = keepAlive
            it[IPV6_ENABLED] = ipv6Enabled
            it[PROXY_SECRET] = proxySecret
            it[PROXY_TOKEN] = token
        }
    }

    /**
     * Keys that only this holder reads, kept apart from the service's keys in AppSettingsProvider.
     */
    companion object {
        val BALANCE = longPreferencesKey("balance")
        val UPDATE_CHECK_MESSAGE = stringPreferencesKey("update_check_message")
        val AUTO_UPDATE_CHECK_HOURS = intPreferencesKey("auto_update_check_hours")
        val LAST_UPDATE_CHECK_TIME = longPreferencesKey("last_update_check_time")
        const val DEFAULT_DC_IP = "149.154.167.220"
    }
}

/** The Settings tab and the theme buttons read and save through the same holder. */
typealias SettingsViewModel = DataStoreHolder
typealias ConnectionUiState = DataStoreHolder
