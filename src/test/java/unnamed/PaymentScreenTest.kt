/*
 * Drives the paywall that an unpaid, verified account reaches in MainActivity. Every account
 * signed up against the default BackendStandIn is unpaid. Creating a payment opens an ACTION_VIEW
 * link, which Robolectric records instead of launching a browser. Checking payment reports that
 * nothing has arrived yet. A promo code from another account lowers the displayed price.
 */
package unnamed

import android.content.Intent
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.pellerio.proxy.api.AuthManager
import com.pellerio.proxy.api.AuthState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The paywall of an unpaid account, from MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaymentScreenTest {
    private val app = AppUnderTest()
    private val compose = app.compose

    @get:Rule
    val rules = app.rules

    private fun openedLink(): String {
        // Returns and removes the recorded intent; a null here ends the test with a
        // NullPointerException.
        val intent = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return intent.dataString!!
    }

    @Test
    fun createOpensTheLinkVerifyReportsUnpaidAndLogoutSignsOut() {
        app.signUp("eve@example.com")
        app.waitFor("Оплатить 999 ₽ навсегда")

        app.click("Оплатить 999 ₽ навсегда")
        app.waitFor("Перейдите по ссылке для оплаты")
        // The payment link is served by this test's server under /pay/.
        assertTrue(openedLink().startsWith("http://127.0.0.1:${app.backend.port}/pay/"))

        app.click("Проверить оплату")
        app.waitFor("Оплата ещё не поступила")
        assertTrue(AuthManager.authState.value is AuthState.RequiresPayment)

        app.click("Выйти")
        app.waitFor("Вход в аккаунт")
    }

    @Test
    fun anUnknownPromoIsInvalidAFriendsPromoLowersThePrice() {
        // The code is generated while fay is signed in; after logout, gus signs up, so for gus it
        // is another account's code.
        val friendsCode = runBlocking {
            app.signUp("fay@example.com")
            AuthManager.generatePromo().getOrThrow().activeCode!!
        }
        AuthManager.logout()
        app.signUp("gus@example.com")
        // Waits for the promo field before typing into it.
        app.waitFor("Промокод")

        app.field("Промокод").performTextInput("NOPE")
        app.click("Применить")
        app.waitFor("Промокод недействителен")

        // Replacing the text keeps the rejected code from being joined with the new one.
        app.field("Промокод").performTextReplacement(friendsCode)
        app.click("Применить")
        app.waitFor("Промокод применён")
        // The lower price on the pay button shows that the code was applied.
        app.click("Оплатить 499 ₽ навсегда")
        app.waitFor("Перейдите по ссылке для оплаты")
        openedLink()
    }
}
