/*
 * Waits until the configured interval has passed since the last check. It then records the current
 * time with a failure message in the settings store and logs a warning; no release data is fetched
 * here.
 */
package unnamed

import android.content.Context
import android.util.Log
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import com.pellerio.proxy.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private suspend fun checkForUpdate(
    coroutineScope: CoroutineScope,
    localVersionName: String,
    appSettingsRepo: DataStoreHolder,
    context: Context,
    autoUpdateCheckHoursState: State<Int>,
    lastUpdateCheckTimeState: State<Long>
) {
        // -1 turns checking off, and other values of zero or below fall back to 12 hours. For
        // example, 6 gives 6 × 3,600,000 = 21,600,000 ms. A last time of 0 means there was no
        // earlier check, so the check runs at once.
        if (autoUpdateCheckHoursState.value == -1) return
        val intervalHours: Long =
            if (autoUpdateCheckHoursState.value <= 0) 12 else autoUpdateCheckHoursState.value.toLong()
        val intervalMs = intervalHours * 3600_000
        val last = lastUpdateCheckTimeState.value
        if (last > 0) {
            val nextCheck = last + intervalMs
            val wait = nextCheck - System.currentTimeMillis()
            if (wait > 0) delay(wait)
        }
        if (!coroutineScope.isActive) return
        val nowMs = System.currentTimeMillis()
        // No release info is available: store the check time with a failure message
        val failedMessage = context.getString(R.string.update_check_failed_short)
        AppSettingsProvider.dataStore(appSettingsRepo.store).edit(
            EditAction(nowMs, failedMessage)
        )
        Log.w("TGGO", "[WARN] Update check: no release info, local=$localVersionName")
}

/** Records an update check in the settings: its time and its message. */
class EditAction(private val timeMs: Long, private val message: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[DataStoreHolder.LAST_UPDATE_CHECK_TIME] = timeMs
        prefs[DataStoreHolder.UPDATE_CHECK_MESSAGE] = message
    }
}
