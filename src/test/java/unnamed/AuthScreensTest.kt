package unnamed

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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

/** The sign-in screens, from MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {
    private val app = AppUnderTest()
    private val compose = app.compose

    @get:Rule
    val rules = app.rules

    private fun code() = (AuthManager.authState.value as AuthState.RequiresEmailVerification).devCode

    @Test
    fun registerVerifyWithTheSentCodeAndReachThePaywall() {
        compose.onNodeWithText("Нет аккаунта? Создать аккаунт (1 день бесплатно)").performClick()
        compose.onNodeWithText("Начать бесплатно (1 день)").performClick()
        compose.onNodeWithText("Заполните email и пароль").assertExists()

        app.field("Email").performTextInput("ann@example.com")
        app.field("Пароль").performTextInput(PASSWORD)
        app.field("Повторите пароль").performTextInput(PASSWORD)
        compose.onNodeWithText("Начать бесплатно (1 день)").performClick()
        app.waitFor("Код отправлен на ann@example.com")

        val first = code()
        compose.onNodeWithText("Отправить код повторно").performClick()
        app.waitFor("Новый код отправлен на почту")
        assertNotEquals(first, code())

        compose.onNode(hasSetTextAction()).performTextInput(code()!!)
        compose.onNodeWithText("Подтвердить и войти").performClick()
        app.waitFor("Доступ Most Free Навсегда")
        assertTrue(AuthManager.authState.value is AuthState.RequiresPayment)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        app.signUp("bob@example.com")
        AuthManager.logout()
        app.waitFor("Вход в аккаунт")

        app.field("Email").performTextInput("bob@example.com")
        app.field("Пароль").performTextInput("not-the-password")
        compose.onNodeWithText("Войти").performClick()
        app.waitFor("Неверный email или пароль")
    }

    @Test
    fun cancelOnTheVerifyScreenReturnsToSignIn() {
        runBlocking { AuthManager.register("cat@example.com", PASSWORD).getOrThrow() }
        app.waitFor("Код отправлен на cat@example.com")

        compose.onNodeWithText("Вернуться к входу").performClick()
        app.waitFor("Вход в аккаунт")
    }
}
