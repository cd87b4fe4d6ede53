package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/** SettingsWriter's edit block: stores the autostart flag. [completion] is the compiled lambda's (unused). */
class EditPreferencesBlock(
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[AppSettingsProvider.AUTOSTART] = enabled
    }
}
