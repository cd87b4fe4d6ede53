package unnamed

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that writes the captured [enabled] flag into the settings preferences store.
 */
internal class SettingsWriter(
    private val dataStore:  DataStoreHolder,
    private val enabled:    Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The store is looked up from the holder's context on each run. edit suspends until the
        // change is written.
        val store = AppSettingsProvider.settingsStore(dataStore.context)
        store.edit(EditPreferencesBlock(enabled, null))
    }
}
