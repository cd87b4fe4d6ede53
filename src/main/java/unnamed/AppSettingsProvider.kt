package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's one settings store (DataStore preferences), shared by the service, boot and the UI. */
object AppSettingsProvider {
    private val Context.settings: DataStore<Preferences> by preferencesDataStore(name = "settings")

    fun get(context: Context): DataStore<Preferences> = context.applicationContext.settings

    fun settingsStore(context: Context): DataStore<Preferences> = get(context)

    fun dataStore(context: Context): DataStore<Preferences> = get(context)
}
