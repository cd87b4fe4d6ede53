/*
 * Exercises AuthManager's register, verify, login and session-expiry paths over HTTP against a
 * BackendStandIn server on a loopback port. Before each test, AuthManager is initialised with the
 * app context and its base URL is set to this test's server. Each call returns a Result, and the
 * tests check that Result together with the authState flow and getToken, since a successful call
 * should leave a token and a state that says what the user must do next. The server issues a
 * devCode with each pending registration, so verification works without any mail.
 */
package com.pellerio.proxy.api

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.BackendStandIn

/** Sign-in through AuthManager against the backend stand-in on a loopback port. */
@RunWith(RobolectricTestRunner::class)
class AuthManagerTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own server and
     * port, stopped in tearDown.
     */
    private val backend = BackendStandIn().start()

    @Before
    fun setUp() {
        AuthManager.init(ApplicationProvider.getApplicationContext())
        AuthManager.setBaseUrl("http://127.0.0.1:${backend.port}/")
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * The !! fails the test if the server returned no devCode.
     */
    private suspend fun signUp(email: String) {
        val pending = AuthManager.register(email, PASSWORD).getOrThrow()
        AuthManager.verifyEmail(email, pending.devCode!!).getOrThrow()
    }

    @Test
    fun registerThenVerifyKeepsTokenAndAsksUnpaidUserToPay() = runBlocking<Unit> {
        val pending = AuthManager.register(" ann@example.com ", PASSWORD).getOrThrow()
        // The address was sent with surrounding spaces but the state holds it trimmed, so register
        // trims the email.
        assertEquals(AuthState.RequiresEmailVerification("ann@example.com", pending.devCode), AuthManager.authState.value)

        val user = AuthManager.verifyEmail(pending.email, pending.devCode!!).getOrThrow()
        assertNotNull(AuthManager.getToken())
        assertFalse(user.hasAccess)
        // After verification a token is kept and the new, unpaid user is sent to RequiresPayment.
        assertEquals(AuthState.RequiresPayment(user), AuthManager.authState.value)
    }

    @Test
    fun loginFailsWithServerDetailOnWrongPasswordAndSucceedsWithRightOne() = runBlocking<Unit> {
        signUp("bob@example.com")
        // Logging out clears the token, so its reappearance after the right password shows that
        // login stored it.
        AuthManager.logout()

        val wrong = AuthManager.login("bob@example.com", "not-the-password")
        // The failure's message is the server's own detail text, and no token is kept.
        assertEquals("Неверный email или пароль", wrong.exceptionOrNull()?.message)
        assertNull(AuthManager.getToken())

        val user = AuthManager.login("bob@example.com", PASSWORD).getOrThrow()
        assertNotNull(AuthManager.getToken())
        assertEquals(AuthState.RequiresPayment(user), AuthManager.authState.value)
    }

    @Test
    fun unverifiedLoginMovesToEmailVerificationWithAWorkingCode() = runBlocking<Unit> {
        AuthManager.register("cat@example.com", PASSWORD).getOrThrow()
        // Leaves the account registered but unverified.
        AuthManager.cancelVerification()

        // Login fails, but the state moves to email verification with a new code, and verifying
        // with that code succeeds.
        assertTrue(AuthManager.login("cat@example.com", PASSWORD).isFailure)
        val state = AuthManager.authState.value as AuthState.RequiresEmailVerification
        assertEquals("cat@example.com", state.email)
        AuthManager.verifyEmail(state.email, state.devCode!!).getOrThrow()
    }

    @Test
    fun unauthorizedMeSignsOutWithTheServersNotice() = runBlocking<Unit> {
        signUp("dan@example.com")
        // A backend that never issued this token answers 401.
        val other = BackendStandIn().start()
        try {
            // The second server has never seen the token issued by the first, so it answers 401.
            AuthManager.setBaseUrl("http://127.0.0.1:${other.port}")
            assertTrue(AuthManager.fetchCurrentUser().isFailure)
        } finally {
            other.stop()
        }
        // A 401 from the current-user call clears the token, moves to Unauthenticated and posts
        // the server's notice.
        assertNull(AuthManager.getToken())
        assertEquals(AuthState.Unauthenticated, AuthManager.authState.value)
        assertEquals("Сессия недействительна, войдите снова", AuthManager.sessionNotice.value)
    }

    private companion object {
        const val PASSWORD = "secret-42"
    }
}
