package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** One stored setting as a flow; [mode] 16 is the autostart flag (false until set). */
fun MappedFlow(data: Flow<Preferences>, mode: Byte): Flow<Any> = data.map { prefs ->
    when (mode.toInt()) {
        16 -> prefs[AppSettingsProvider.AUTOSTART] ?: false
        else -> throw IllegalArgumentException("No setting for mode $mode")
    }
}
