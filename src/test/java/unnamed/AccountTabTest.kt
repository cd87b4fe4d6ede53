/*
 * Drives MainActivity's Account tab with Compose UI tests. Its BackendStandIn subclass returns a
 * paidAt value for every email, so each account signed up here has paid access. Setup signs up bob
 * and generates his promo code, then signs up ann, who replaces him as the signed-in user. It then
 * opens settings and swipes one page left to the Account tab, waiting for the tariff title. The
 * tests cover FAQ answers expanding and collapsing, promo entry, code generation through the
 * clipboard, and logout, which must also stop a running proxy.
 */
package unnamed

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ApplicationProvider
import com.pellerio.proxy.ProxyService
import com.pellerio.proxy.R
import com.pellerio.proxy.api.AuthManager
import com.pellerio.proxy.api.AuthState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.BackendStandIn

/** The Account tab of a paid account (paid by this test's backend alone), from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class AccountTabTest {
    /**
     * The override ignores the email, so bob and ann both get the same payment time.
     */
    private val app = AppUnderTest(object : BackendStandIn() {
        override fun paidAt(email: String) = "2026-01-01T00:00:00Z"
    })
    private val compose = app.compose
    private val context: Application = ApplicationProvider.getApplicationContext()

    @get:Rule
    val rules = app.rules

    /**
     * Set in openAccountTab from bob's account, so to ann it is another user's code.
     */
    private lateinit var friendCode: String

    @Before
    fun openAccountTab() {
        // The logout test sets this shared flag to true, so every test starts from false.
        ProxyService._isRunning.value = false
        app.signUp("bob@example.com")
        friendCode = runBlocking { AuthManager.generatePromo().getOrThrow().activeCode!! }
        app.signUp("ann@example.com")
        // Waits until the signed-in home screen shows the apply_in_telegram text before navigating
        // away from it.
        app.waitFor(context.getString(R.string.apply_in_telegram))
        compose.onNode(hasContentDescription(context.getString(R.string.settings))).performClick()
        // One left swipe on the root moves from the settings page to the Account page.
        compose.onRoot().performTouchInput { swipeLeft() }
        app.waitFor("Тариф «Навсегда»")
    }

    /**
     * substring = true lets a test match only the opening sentence of a longer answer.
     */
    private fun answerShown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun showsThePaidAccountAndAFaqAnswerOpensAndCloses() {
        compose.onNodeWithText("ann@example.com").performScrollTo().assertIsDisplayed()
        compose.onNodeWithText("Повторная оплата не требуется").performScrollTo().assertIsDisplayed()

        val answer = "Обычно это означает конфликт маршрута на стороне сети или другого софта на телефоне:"
        // Clicking the same question twice toggles its answer open and then closed.
        app.click("В логах ошибка TimeoutError или сброс соединения")
        compose.waitUntil(5_000) { answerShown(answer) }
        app.click("В логах ошибка TimeoutError или сброс соединения")
        compose.waitUntil(5_000) { !answerShown(answer) }
    }

    @Test
    fun okChecksTheTypedCodeAnUnknownOneShowsTheErrorLineAFriendsOneAToast() {
        app.field("Код").performScrollTo().performTextInput("XYZ-404")
        app.click("ОК")
        app.waitFor("Промокод недействителен")
        // onNode fails if more than one node matches, so the tab must show exactly one text field
        // here; replacement drops the unknown code typed before.
        compose.onNode(hasSetTextAction()).performTextReplacement(friendCode)
        app.click("ОК")
        // The answer is handled on the main looper, which only the idle wait runs.
        compose.waitUntil(5_000) { compose.waitForIdle(); ShadowToast.getTextOfLatestToast() == "Промокод применён" }
        // A successful code also removes the earlier error line.
        assertTrue(compose.onAllNodes(hasText("Промокод недействителен")).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aGeneratedCodeIsCopiedAndListedAndLogoutStopsTheProxyAndSignsOut() {
        app.click("Сгенерировать промокод")
        // After the first code exists, the button's label changes, which marks the generation as
        // finished.
        app.waitFor("Создать ещё промокод")
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The new code is put on the clipboard; its MF prefix is the only part of it that is
        // checked.
        val code = clipboard.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(code.startsWith("MF"))
        // The code is also listed on screen; the click fails if no node shows it.
        app.click(code)

        // Pretends the proxy runs so logout has to send STOP; the finally block restores false for
        // later tests.
        ProxyService._isRunning.value = true
        try {
            app.click("Выйти из аккаунта")
            app.waitFor("Вход в аккаунт")
            assertTrue(AuthManager.authState.value is AuthState.Unauthenticated)
            // The STOP start may arrive after the screen changes, so this polls with peek, which
            // does not consume the recorded intent.
            compose.waitUntil(5_000) { shadowOf(context).peekNextStartedService() != null }
            assertEquals(ProxyService.ACTION_STOP, shadowOf(context).nextStartedService.action)
        } finally {
            ProxyService._isRunning.value = false
        }
    }
}
