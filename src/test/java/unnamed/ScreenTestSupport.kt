package unnamed

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import com.pellerio.proxy.MainActivity
import com.pellerio.proxy.api.AuthManager
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import standin.BackendStandIn

const val PASSWORD = "secret-42"

/** The app's MainActivity against a backend stand-in on a loopback port, set before the activity starts. */
class AppUnderTest(val backend: BackendStandIn = BackendStandIn()) {
    val compose = createAndroidComposeRule<MainActivity>()
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            backend.start()
            AuthManager.init(ApplicationProvider.getApplicationContext())
            AuthManager.setBaseUrl("http://127.0.0.1:${backend.port}")
        }

        override fun after() = backend.stop()
    }).around(compose)

    fun field(label: String): SemanticsNodeInteraction = compose.onNode(hasSetTextAction() and hasText(label))

    fun waitFor(text: String) = compose.waitUntil(5_000) { compose.onAllNodesWithTextExists(text) }

    /** Clicks the node with this text, scrolled into the (small) test window first. */
    fun click(text: String) {
        compose.onNodeWithText(text).performScrollTo().performClick()
    }

    private fun AndroidComposeTestRule<*, out ComponentActivity>.onAllNodesWithTextExists(text: String) =
        onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** A verified account, signed in: unpaid, so it lands on the paywall. */
    fun signUp(email: String) = runBlocking {
        val pending = AuthManager.register(email, PASSWORD).getOrThrow()
        AuthManager.verifyEmail(email, pending.devCode!!).getOrThrow()
    }
}
