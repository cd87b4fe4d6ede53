/*
 * Checks that edits on the settings tab reach the app's preference store and that
 * AutostartManager.start builds its START intent from what is stored. Before each test the store
 * is cleared, isRunning is reset, and showSettingsTab is composed in a bare ComponentActivity
 * inside AppSurface, driven by a DataStoreHolder. Setup waits until the default port text appears,
 * which shows the stored values were loaded. Each composition records whether AppSurface applied
 * the dark theme in darkTheme, so the theme test reads the theme actually in effect, not the
 * stored string. Edits are saved asynchronously, so stored values are polled with waitStored.
 */
package unnamed

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.pellerio.proxy.ProxyService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** The Settings tab (showSettingsTab) over the app's store, in the app theme, as the root content wires it. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Written from inside the composition on every recomposition and read by the theme test.
     */
    private var darkTheme = true

    @Before
    fun show() {
        // Clears values left by earlier tests so every test starts from the defaults.
        runBlocking { AppSettingsProvider.get(app).edit { it.clear() } }
        ProxyService._isRunning.value = false
        val holder = DataStoreHolder(app)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // Uses "dark" until darkMode emits, so the first frame is dark.
            val mode by holder.darkMode.collectAsState("dark")
            AppSurface(mode, false) {
                darkTheme = isTgGoDarkTheme()
                showSettingsTab(holder)
            }
        }
        // With a cleared store the port field shows 1443, so seeing it means the settings were
        // loaded.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("1443").fetchSemanticsNodes().isNotEmpty() }
    }

    @After
    fun stopped() {
        ProxyService._isRunning.value = false
    }

    /**
     * Reads a single key from the store's current snapshot; returns null when the key is unset.
     */
    private fun <T> stored(key: Preferences.Key<T>): T? = runBlocking { AppSettingsProvider.get(app).data.first()[key] }

    private fun <T> waitStored(key: Preferences.Key<T>, value: T) =
        compose.waitUntil(5_000) { stored(key) == value }

    /** The two icon buttons, which carry neither text nor a description: the secret's generate button, then the DC dialog's. */
    private fun iconButton(index: Int) = compose.onAllNodes(
        hasClickAction() and !hasSetTextAction() and !isToggleable() and SemanticsMatcher("no text") {
            // Keeps only nodes whose semantics carry neither text nor a content description.
            SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
        },
    )[index]

    /**
     * Fails unless start reports true, then takes the intent it recorded.
     */
    private fun nextStart() = runBlocking {
        assertTrue(AutostartManager.start(app, true))
        shadowOf(app).nextStartedService
    }

    @Test
    fun editedPortPoolSizeAndGeneratedSecretAreStoredAndStartTheProxy() {
        compose.onNode(hasSetTextAction() and hasText("1443")).performTextReplacement("1555")
        compose.onNodeWithText("6").performScrollTo().performClick()
        iconButton(0).performClick()
        compose.waitForIdle()
        // With the proxy stopped, the secret is the third editable field.
        val secret = compose.onAllNodes(hasSetTextAction())[2].fetchSemanticsNode()
            .config[SemanticsProperties.EditableText].text
        // The generated value is used as the failure message so a mismatch shows what was
        // produced.
        assertTrue(secret, secret.matches(Regex("[0-9a-f]{32}")))
        // Once the secret is stored, the earlier port edit is checked as already saved too.
        waitStored(AppSettingsProvider.PROXY_SECRET, secret)
        assertEquals("1555", stored(AppSettingsProvider.LISTEN_PORT))

        val start = nextStart()
        assertEquals("com.pellerio.proxy.START", start.action)
        assertEquals(1555, start.getIntExtra("EXTRA_PORT", 0))
        // The bind address was never edited, so its default is what the start sends.
        assertEquals("127.0.0.1", start.getStringExtra("EXTRA_BIND_IP"))
        assertEquals(secret, start.getStringExtra("EXTRA_SECRET_KEY"))
        // The pool size comes from the "6" button clicked above.
        assertEquals(6, start.getIntExtra("EXTRA_POOL_SIZE", 0))

        // While the proxy runs, the listen address and port are locked.
        ProxyService._isRunning.value = true
        compose.onNodeWithText("1555").assertIsNotEnabled()
        compose.onNodeWithText("127.0.0.1").assertIsNotEnabled()
        // The locked address and port no longer match hasSetTextAction, so the secret field moves
        // from index 2 to 0.
        compose.onAllNodes(hasSetTextAction())[0].assertTextEquals(secret)
    }

    @Test
    fun dcDialogKeepsDigitsAndDotsAndItsAddressesReachTheStart() {
        // Icon button 1 opens the DC dialog; scrolling first brings it into the window.
        iconButton(1).performScrollTo().performClick()
        // Matches only nodes inside the dialog window, not those on the tab behind it.
        val inDialog = hasAnyAncestor(isDialog())
        // Without the experimental mode only DC2 and DC4 are shown.
        compose.onNodeWithText("DC2").assertExists()
        compose.onNodeWithText("DC1").assertDoesNotExist()
        compose.onAllNodes(inDialog and hasText("149.154.167.220"))[0].performTextReplacement("127.0.0.x2 ")
        compose.onNode(inDialog and hasText("127.0.0.2")).assertExists()
        waitStored(AppSettingsProvider.DC_IPS[1], "127.0.0.2")

        // The experimental switch starts off; turning it on stores IP_SETUP_ENABLED and shows the
        // extra DCs.
        compose.onNode(inDialog and isToggleable()).assertIsOff().performClick()
        waitStored(AppSettingsProvider.IP_SETUP_ENABLED, true)
        compose.onNodeWithText("DC203m").assertExists()
        // The first empty field is DC1's, stored under index 0.
        compose.onAllNodes(inDialog and hasSetTextAction() and hasText(""))[0].performTextReplacement("127.0.0.1")
        waitStored(AppSettingsProvider.DC_IPS[0], "127.0.0.1")

        // A start needs a stored secret; the DC addresses follow the experimental mode.
        runBlocking { AppSettingsProvider.get(app).edit { it[AppSettingsProvider.PROXY_SECRET] = "0123456789abcdef0123456789abcdef" } }
        // With experimental mode on, the addresses go out in DC order, DC1 then DC2, followed by
        // more entries.
        assertTrue(nextStart().getStringExtra("EXTRA_IPS")!!.startsWith("1:127.0.0.1,2:127.0.0.2,"))
    }

    @Test
    fun themeSwitchAndModeButtonsStoreTheModeAndChangeTheTheme() {
        // The fourth toggle on the tab is the theme switch; it is on because the mode starts as
        // dark.
        val themeSwitch = compose.onAllNodes(isToggleable())[3]
        themeSwitch.assertIsOn()
        assertTrue(darkTheme)

        themeSwitch.performScrollTo().performClick()
        waitStored(AppSettingsProvider.THEME_MODE, "light")
        compose.waitForIdle()
        assertFalse(darkTheme)
        compose.onAllNodes(isToggleable())[3].assertIsOff()
        // The stored mode string is also shown as text on the tab.
        compose.onNodeWithText("light").assertExists()

        compose.onNodeWithText("Тёмная").performScrollTo().performClick()
        waitStored(AppSettingsProvider.THEME_MODE, "dark")
        compose.waitForIdle()
        assertTrue(darkTheme)
        compose.onNodeWithText("Авто").performScrollTo().performClick()
        waitStored(AppSettingsProvider.THEME_MODE, "system")
        // Under the system mode the switch shows off.
        compose.onAllNodes(isToggleable())[3].assertIsOff()
    }

}
