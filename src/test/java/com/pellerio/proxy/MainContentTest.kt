/*
 * Drives MainActivity under Robolectric. Settings are written to DataStore before the activity
 * starts, and an account is registered against a loopback backend that reports it paid. The tests
 * cover tab switching by bar and by swipe, the power button's START and STOP intents, the details
 * screen and the Telegram link. deliverNextCommand hands each intent sent to ProxyService to one
 * service instance built through a ServiceController. tearDown cancels ChannelHolder's job,
 * destroys that service and stops the backend.
 */
package com.pellerio.proxy

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import com.pellerio.proxy.api.AuthManager
import java.net.ServerSocket
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import standin.BackendStandIn
import unnamed.AppSettingsProvider
import unnamed.ChannelHolder

/** MainContent behind the paywall: the account is paid by this test's backend alone. */
@RunWith(RobolectricTestRunner::class)
class MainContentTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Overriding paidAt makes the registered account read as paid, so the paywall does not stop
     * the signed-in account.
     */
    private val backend = object : BackendStandIn() {
        override fun paidAt(email: String) = "2026-01-01T00:00:00Z"
    }.start()
    private val secret = "0123456789abcdef0123456789abcdef"
    /**
     * Opening a ServerSocket on port 0 and closing it gives a port that is free at that moment;
     * the proxy is then configured to listen on it.
     */
    private val port = ServerSocket(0).use { it.localPort }
    private var service: ServiceController<ProxyService>? = null

    // Stored before the rule starts the activity, so the app finds a secret and generates none.
    init {
        ProxyService._isRunning.value = false
        runBlocking {
            // clear() drops settings left by earlier tests before the fixed values are written.
            AppSettingsProvider.get(app).edit {
                it.clear()
                it[AppSettingsProvider.PROXY_SECRET] = secret
                it[AppSettingsProvider.LISTEN_PORT] = port.toString()
                // This pool size shows up on the details screen as 6x.
                it[AppSettingsProvider.POOL_SIZE] = 6
                it[AppSettingsProvider.DC_FALLBACK_ENABLED] = false
                it[AppSettingsProvider.DC_IPS[1]] = "127.0.0.1"
                it[AppSettingsProvider.DC_IPS[3]] = "127.0.0.1"
            }
        }
    }

    @Before
    fun signInPaid() = runBlocking<Unit> {
        AuthManager.setBaseUrl("http://127.0.0.1:${backend.port}")
        val pending = AuthManager.register("eve@example.com", "password1").getOrThrow()
        AuthManager.verifyEmail(pending.email, pending.devCode!!).getOrThrow()
        // Verification signs in, and waiting for the details text makes sure the main content is
        // up before any test step runs.
        rule.waitUntil(5000) { hasNode("Подробности подключения") }
    }

    @After
    fun tearDown() {
        // The log pump outlives the screen; other tests read ChannelHolder.incoming themselves.
        ChannelHolder.job?.cancel()
        service?.destroy()
        backend.stop()
    }

    private fun hasNode(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun hasDescription(text: String) = rule.onAllNodes(hasContentDescription(text)).fetchSemanticsNodes().isNotEmpty()

    /** The next command sent to ProxyService, delivered to one running instance as the system would. */
    private fun deliverNextCommand(action: String) {
        var intent: Intent? = null
        // Each nextStartedService call removes the intent it returns, so the intent is captured
        // here rather than read a second time.
        rule.waitUntil(5000) { shadowOf(app).nextStartedService?.also { intent = it } != null }
        assertEquals("com.pellerio.proxy.$action", intent!!.action)
        // The first command builds and creates the service; later commands reuse it, so START and
        // STOP reach the same instance.
        val controller = service ?: Robolectric.buildService(ProxyService::class.java).create().also { service = it }
        controller.withIntent(intent).startCommand(0, 1)
        val end = System.currentTimeMillis() + 5000
        // Runs the main looper in 10 ms steps until pendingCommands drops to 0 or 5 s pass. A
        // timeout does not fail here; the caller's assertions catch it.
        while (controller.get().pendingCommands.get() != 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun instructionsCloseAndTabsSwitchByTheBarAndBySwipe() {
        rule.onNodeWithContentDescription("Инструкция").performClick()
        rule.onNodeWithText("Понятно").performClick()
        rule.waitUntil(5000) { !hasNode("Понятно") }

        // The dark theme's bar: its pill shows on the white container.
        val pill = rule.onNode(hasContentDescription(app.getString(R.string.nav_proxy))).fetchSemanticsNode().boundsInWindow
        val view = rule.activity.window.decorView
        // NATIVE graphics mode lets the decor view draw real pixels into this bitmap.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // The pixel checked is 8 px above the bottom of the Proxy item, at its horizontal centre,
        // and must differ from white.
        assertNotEquals(Color.WHITE, bitmap.getPixel(pill.center.x.toInt(), pill.bottom.toInt() - 8))

        // A swipe past halfway that turns back beyond its start stays on Proxy; the bar settles
        // back on it, so its Settings tab still answers a tap.
        rule.onRoot().performTouchInput { down(center); moveBy(Offset(-width * 0.35f, 0f)); moveBy(Offset(-width * 0.35f, 0f)) }
        rule.waitForIdle()
        rule.onRoot().performTouchInput { moveBy(Offset(width * 0.9f, 0f)); up() }

        // The Settings tab shows the stored port in its field.
        rule.onNode(hasContentDescription(app.getString(R.string.settings))).performClick()
        // Seeing the stored port as text shows that the Settings tab read the DataStore value
        // written in init.
        rule.waitUntil(5000) { !hasNode("Подробности подключения") && hasNode("$port") }
        rule.onNode(hasContentDescription(app.getString(R.string.nav_proxy))).performClick()
        rule.waitUntil(5000) { hasNode("Подробности подключения") }

        // A full left swipe passes half the width, so the swipe alone moves to the next tab.
        rule.onRoot().performTouchInput { swipeLeft() }
        rule.waitUntil(5000) { !hasNode("Подробности подключения") && hasNode("$port") }
    }

    @Test
    fun powerButtonStartsThenStopsTheServiceAndDetailsShowPoolAndEvents() {
        rule.onNodeWithContentDescription("Запустить прокси").performClick()
        // The click only sends the intent; delivering it is what makes isRunning true.
        deliverNextCommand("START")
        assertTrue(ProxyService.isRunning.value)
        rule.waitUntil(5000) { hasDescription("Остановить прокси") }

        rule.onNodeWithText("Подробности подключения").performScrollTo().performClick()
        // This checks the pool size written in init, shown as 6x.
        rule.onNodeWithText("6x").assertExists()
        rule.onNodeWithText("Прямое").assertExists()
        rule.waitUntil(5000) { hasNode("Listening on 127.0.0.1:$port") }
        Espresso.pressBack()

        rule.onNodeWithContentDescription("Остановить прокси").performClick()
        deliverNextCommand("STOP")
        assertFalse(ProxyService.isRunning.value)
        rule.waitUntil(5000) { hasDescription("Запустить прокси") }
    }

    @Test
    fun linkSentToTelegramCarriesTheStoredPortAndSecret() {
        // The link carries the loopback host and the port and secret written in init.
        val link = "tg://proxy?server=127.0.0.1&port=$port&secret=$secret"
        rule.onNodeWithText(app.getString(R.string.apply_in_telegram)).performScrollTo().performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the view intent in EXTRA_INTENT, and that intent's data must be the
        // link.
        assertEquals(link, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.dataString)

        rule.onNodeWithText("Скопировать ссылку").performScrollTo().performClick()
        assertEquals(link, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())

        // The system link opens it directly.
        rule.onNodeWithText("Подробности подключения").performScrollTo().performClick()
        rule.onNodeWithText("Системная ссылка").performClick()
        // Waits until a stored setting equals "link", written by the option just clicked.
        rule.waitUntil(5000) { runBlocking { AppSettingsProvider.get(app).data.first() }.asMap().containsValue("link") }
        Espresso.pressBack()
        rule.onNodeWithText(app.getString(R.string.apply_in_telegram)).performScrollTo().performClick()
        // With that setting, the apply button starts an ACTION_VIEW intent for the link directly
        // instead of a chooser.
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(link, view.dataString)
    }
}
