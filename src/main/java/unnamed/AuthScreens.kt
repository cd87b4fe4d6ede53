/*
 * Sign-in UI built from a shared scrolling column that shows the title above each screen's
 * content. AuthScreen switches between login and registration. The login, register and
 * verify-email screens keep their form fields, error, visibility and loading flags as remembered
 * MutableStates. They pass these state holders, not their values, to the field callbacks, submit
 * handlers and content objects, which read and write them. Colours that those objects take are
 * passed as packed Long values of Color.value.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellerio.proxy.api.AuthManager
import kotlinx.coroutines.delay

/*
 * The sign-in screens (AuthScreens.kt in the traces), composed around their compiled pieces:
 * AuthScreen for a signed-out user (log in, or register), VerifyEmailScreen for an e-mail
 * awaiting its code.
 */

@Composable
fun AuthScreen() {
    // rememberSaveable keeps the login/register choice across activity recreation. Switching
    // screens removes the other screen from composition, so its plain remember fields start empty
    // when it comes back.
    var register by rememberSaveable { mutableStateOf(false) }
    if (register) RegisterScreen(onLogin = { register = false }) else LoginScreen(onRegister = { register = true })
}

@Composable
private fun AuthColumn(content: @Composable ColumnScope.() -> Unit) {
    // fillMaxSize comes before verticalScroll so the scroll area has a bounded height. The padding
    // is applied outside the scroll, so content scrolls inside the padded area.
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding().padding(horizontal = 20.dp, vertical = 14.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Most Free", color = tgGoPrimaryTextColor(), fontSize = 26.sp, fontWeight = FontWeight.Bold)
        content()
    }
}

@Composable
fun LoginScreen(onRegister: () -> Unit) {
    // These states use remember, not rememberSaveable, so typed email and password are lost when
    // the activity is recreated.
    val scope = rememberCoroutineScope()
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val passwordVisible = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    // Why the last session ended (a 401 signs out with the server's message).
    val notice by AuthManager.sessionNotice.collectAsState()
    // Read once per composition and passed on as a packed Long: Color.value's unsigned bits
    // reinterpreted, which colorOf turns back with toULong.
    val primary = tgGoPrimaryTextColor()
    val isDark = isTgGoDarkTheme()
    AuthColumn {
        // Shown only while a notice is set; warningColor is packed, so colorOf turns it back into
        // a Color.
        notice?.let { Text(it, color = colorOf(ColorPalette.warningColor), fontSize = 13.sp, textAlign = TextAlign.Center) }
        GlassCard(shape = RoundedCornerShape(28.dp), padding = PaddingValues(22.dp)) {
            LoginFormContent(primary.value.toLong(), scope, email, error, password, passwordVisible, isLoading, isDark).runContent(this)
        }
        TextButton(onClick = onRegister) { ScreenContent(tgGoAccentColor().value.toLong(), 1)(this) }
    }
}

@Composable
fun RegisterScreen(onLogin: () -> Unit) {
    val scope = rememberCoroutineScope()
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val confirm = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val passwordVisible = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    val isDark = isTgGoDarkTheme()
    // One transformation is shared by both password fields, so the single toggle on the first
    // field reveals or hides both; the confirm field has no icon of its own.
    val hidden = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation()
    val toggle = PasswordToggleLambda(passwordVisible, 0) as @Composable () -> Unit
    AuthColumn {
        GlassCard(shape = RoundedCornerShape(28.dp), padding = PaddingValues(22.dp)) {
            Text("Регистрация", color = tgGoPrimaryTextColor(), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // Each field gets a callback bound to its own text state plus the shared error state;
            // the byte argument differs per field (2, 3, 4).
            GlassTextField(email.value, onChange(email, error, 2), "Email", leadingIcon = ResourceIcons.registerEmailIcon,
                options = KeyboardOptions(keyboardType = KeyboardType.Email))
            GlassTextField(password.value, onChange(password, error, 3), "Пароль", leadingIcon = ResourceIcons.registerPasswordIcon,
                trailingIcon = toggle, visualTransformation = hidden, options = KeyboardOptions(keyboardType = KeyboardType.Password))
            GlassTextField(confirm.value, onChange(confirm, error, 4), "Повторите пароль", leadingIcon = ResourceIcons.confirmIcon,
                visualTransformation = hidden, options = KeyboardOptions(keyboardType = KeyboardType.Password))
            // The error line is present only while error holds a message, so clearing it to null
            // removes the row.
            error.value?.let {
                Text(it, Modifier.fillMaxWidth(), color = ColorPalette.error, fontSize = 13.sp, textAlign = TextAlign.Center)
            }
            // Keyed on scope, the handler is built once and then reused. Because it holds the
            // state objects themselves, a later click sees the current email, password and
            // confirmation rather than those at creation.
            val onSubmit = remember(scope) { ResendHandler(scope, email, password, error, confirm, isLoading, 0) }
            // The button is disabled while isLoading is true, so a second submit cannot start
            // until the flag is cleared.
            TgGoPrimaryButton(onSubmit, enabled = !isLoading.value, size = 54.dp, shape = RoundedCornerShape(18.dp)) {
                ComposeContentLambda(isDark, isLoading, 1).runContent(this)
            }
        }
        TextButton(onClick = onLogin) { ScreenContent(tgGoAccentColor().value.toLong(), 2)(this) }
    }
}

@Suppress("UNCHECKED_CAST")
private fun onChange(text: MutableState<String>, error: MutableState<String?>, mode: Byte) =
    TextInputCallback(text, error, mode) as (String) -> Unit

@Composable
fun VerifyEmailScreen(email: String) {
    val scope = rememberCoroutineScope()
    val code = remember { mutableStateOf("") }
    val codeError = remember { mutableStateOf<String?>(null) }
    val sendStatus = remember { mutableStateOf<String?>(null) }
    val verifying = remember { mutableStateOf(false) }
    val sending = remember { mutableStateOf(false) }
    // Starts at zero, so no countdown runs until something raises it.
    val secondsLeft = remember { mutableIntStateOf(0) }
    val secondary = tgGoSecondaryTextColor()
    // The wait before the next resend counts down once a second.
    LaunchedEffect(secondsLeft.intValue) {
        // The effect is keyed on the counter, so each decrement relaunches it. Starting from 3, it
        // waits and steps 3→2→1→0 over about three seconds, then stops because the check fails at
        // zero.
        if (secondsLeft.intValue > 0) {
            delay(1000)
            secondsLeft.intValue -= 1
        }
    }
    AuthColumn {
        Text("Подтверждение почты", color = tgGoPrimaryTextColor(), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text("Код отправлен на $email", color = secondary, fontSize = 14.sp, textAlign = TextAlign.Center)
        GlassCard(shape = RoundedCornerShape(28.dp), padding = PaddingValues(22.dp)) {
            VerifyEmailCodeContent(scope, email, secondary.value.toLong(), code, codeError, sendStatus, verifying, isTgGoDarkTheme(),
                sending, secondsLeft).runContent(this)
        }
        // A new AuthActions object is built and invoked on every click, not remembered.
        TextButton(onClick = { AuthActions(1).invoke() }) { ScreenContent(tgGoAccentColor().value.toLong(), 0)(this) }
    }
}
