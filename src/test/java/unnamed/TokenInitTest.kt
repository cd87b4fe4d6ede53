/*
 * Runs CoroutineTask's invoke directly three times with the same holder and field, changing only
 * the stored value. An empty stored value makes it generate a 32-hex token, put it in the field
 * and write it through the holder. "LOADING" leaves the field unchanged. Any other value is copied
 * into the field.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The token field's start (CoroutineTask task 14): an empty stored token is generated and stored. */
@RunWith(RobolectricTestRunner::class)
class TokenInitTest {
    @Test
    fun emptyTokenIsGeneratedAndStoredLoadingKeepsTheFieldOtherValuesAreCopied() = runBlocking {
        val holder = DataStoreHolder(ApplicationProvider.getApplicationContext())
        val stored = mutableStateOf<String?>("")
        val field = mutableStateOf<String?>("typed")

        CoroutineTask(holder, stored, field).invoke(null)
        val token = field.value!!
        assertTrue(token, token.matches(Regex("[0-9a-f]{32}")))
        // Reading proxyToken back shows the token was written to the store, not only into the
        // field.
        assertEquals(token, holder.proxyToken.first())

        stored.value = "LOADING"
        CoroutineTask(holder, stored, field).invoke(null)
        // The field keeps the token from the first call, not the "LOADING" marker.
        assertEquals(token, field.value)

        stored.value = "saved"
        CoroutineTask(holder, stored, field).invoke(null)
        assertEquals("saved", field.value)
    }
}
