/*
 * Starts MainActivity under Robolectric with AuthManager pointed at a loopback backend, then waits
 * for the screen text that each account state leads to. A token is stored through register and
 * verifyEmail before the activity is built, so the start reads it. ProxyService's running flag is
 * set by hand to check that the paywall and sign-out each send it a stop command, read from the
 * shadow application's started services.
 */
package com.pellerio.proxy

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.pellerio.proxy.api.AuthManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.BackendStandIn

/** The start (MainActivity and its root content) against the backend stand-in on a loopback port. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit builds a new instance for each test, so each test gets its own backend, started here
     * and stopped in tearDown.
     */
    private val backend = BackendStandIn().start()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        AuthManager.init(app)
        AuthManager.setBaseUrl("http://127.0.0.1:${backend.port}")
    }

    @After
    fun tearDown() {
        // The running flag is static, so it is reset for the tests that follow.
        ProxyService._isRunning.value = false
        backend.stop()
    }

    /** A stored token of a new (unpaid) stand-in account, with the session state left signed out. */
    private fun storeUnpaidToken() = runBlocking {
        val pending = AuthManager.register("ann@example.com", "secret123").getOrThrow()
        AuthManager.verifyEmail(pending.email, pending.devCode!!).getOrThrow()
        AuthManager.cancelVerification()
    }

    /**
     * Polls the merged semantics tree for up to ten seconds; a timeout fails the test.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun withoutTokenTheStartShowsSignIn() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitForText("Вход в аккаунт")
    }

    @Test
    fun storedTokenOfUnpaidAccountShowsPaymentScreen() {
        storeUnpaidToken()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitForText("Пробный период 1 день истёк")
    }

    @Test
    fun signingOutFromPaywallStopsRunningProxy() {
        storeUnpaidToken()
        ProxyService._isRunning.value = true
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitForText("Пробный период 1 день истёк")
        // Paywalled while running: the proxy is stopped once already.
        assertEquals(ProxyService.ACTION_STOP, shadowOf(app).nextStartedService?.action)

        // Sign-out sends a second stop, so nextStartedService now returns a new intent.
        compose.onNodeWithText("Выйти").performClick()
        waitForText("Вход в аккаунт")
        assertEquals(ProxyService.ACTION_STOP, shadowOf(app).nextStartedService?.action)
    }
}
