/*
 * Walks MainActivity's sign-in screens with Compose UI tests: register and verify, resend, wrong
 * password, forced sign-out and cancel. Each test gets a new AppUnderTest whose rule chain starts
 * a BackendStandIn and points AuthManager at it before the activity launches. Screens are driven
 * by label through field, click and waitFor. Verification codes are read from AuthManager's state
 * instead of an email. Some steps call AuthManager directly, which works because the screens
 * follow authState.
 */
package unnamed

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import com.pellerio.proxy.api.AuthManager
import com.pellerio.proxy.api.AuthState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.BackendStandIn

/** The sign-in screens, from MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {
    private val app = AppUnderTest()
    private val compose = app.compose

    @get:Rule
    val rules = app.rules

    /**
     * The cast throws, failing the test, unless the state is RequiresEmailVerification.
     */
    private fun code() = (AuthManager.authState.value as AuthState.RequiresEmailVerification).devCode

    @Test
    fun registerVerifyWithTheSentCodeAndReachThePaywall() {
        app.click("Нет аккаунта? Создать аккаунт (1 день бесплатно)")
        app.click("Начать бесплатно (1 день)")
        // Submitting the empty form shows the fill-in message right away; no wait is needed.
        compose.onNodeWithText("Заполните email и пароль").assertExists()

        app.field("Email").performTextInput("ann@example.com")
        app.field("Пароль").performTextInput(PASSWORD)
        app.field("Повторите пароль").performTextInput(PASSWORD)
        app.click("Начать бесплатно (1 день)")
        app.waitFor("Код отправлен на ann@example.com")

        val first = code()
        app.click("Отправить код повторно")
        app.waitFor("Новый код отправлен на почту")
        // Resending replaces the devCode held in the state, so the new code differs from the
        // first.
        assertNotEquals(first, code())

        // The verify screen has a single text field, so onNode finds the code input.
        compose.onNode(hasSetTextAction()).performTextInput(code()!!)
        app.click("Подтвердить и войти")
        app.waitFor("Доступ Most Free Навсегда")
        assertTrue(AuthManager.authState.value is AuthState.RequiresPayment)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        app.signUp("bob@example.com")
        // Called directly, not through the UI; the screen returns to sign-in because it follows
        // authState.
        AuthManager.logout()
        app.waitFor("Вход в аккаунт")

        app.field("Email").performTextInput("bob@example.com")
        app.field("Пароль").performTextInput("not-the-password")
        app.click("Войти")
        app.waitFor("Неверный email или пароль")
    }

    @Test
    fun aForcedSignOutShowsTheServersNoticeOnSignIn() {
        app.signUp("dan@example.com")
        // A backend that never issued this token answers 401.
        val other = BackendStandIn().start()
        AuthManager.setBaseUrl("http://127.0.0.1:${other.port}")
        // The 401 from the second server signs the user out, and the sign-in screen then shows the
        // server's notice.
        runBlocking { AuthManager.fetchCurrentUser() }
        other.stop()
        app.waitFor("Сессия недействительна, войдите снова")
        compose.onNodeWithText("Вход в аккаунт").assertExists()
    }

    @Test
    fun cancelOnTheVerifyScreenReturnsToSignIn() {
        // Registering outside the UI still moves the screen to verification, since it follows
        // authState.
        runBlocking { AuthManager.register("cat@example.com", PASSWORD).getOrThrow() }
        app.waitFor("Код отправлен на cat@example.com")

        app.click("Вернуться к входу")
        app.waitFor("Вход в аккаунт")
    }
}
