/*
 * Names that the compiled-form sign-in and payment screens call, joined to the real Compose APIs in
 * the one pattern of ComposeJoins.kt (runComposable, given, colorOf), plus the small missing pieces
 * of those screens: remembered click and change handlers, and button and icon contents.
 */
@file:JvmName("ScreenJoins")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * An unchecked cast. A ComposableLambda is every FunctionN at once, which Kotlin's cast to a
 * function type rejects for any arity but the first (2); an unchecked cast leaves that check out.
 */
fun <T> Any.uncheckedAs(): T = this as T

/** A compiled-form content lambda (receiver, composer, changed) called from a composable. */
@Composable
fun Any.runContent(scope: Any?) {
    uncheckedAs<(Any?, Composer, Int) -> Any?>()(scope, currentComposer, 0)
}

/** rememberComposableLambda for compiled-form Kotlin callers that hold a composer. */
object ComposableLambdaKt {
    fun <T> rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer, changed: Int): T =
        composeValue(composer) { rememberComposableLambda(key, tracked, block) } as T
}

/** The payment card's promo input: GlassTextField in compiled form (icons, transformation, singleLine left at their defaults, `default` 368). */
object PaymentWidgets {
    fun InputField(
        value: String, onValueChange: (String) -> Unit, label: String, modifier: Modifier, leadingIcon: Any?, trailingIcon: Any?,
        visualTransformation: Any?, options: KeyboardOptions, singleLine: Boolean, composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) { GlassTextField(value, onValueChange, label, modifier, options = options) }
}

/** A TextAlign from its value, boxed, for Java callers (which cannot reach TextAlign's constants). */
fun textAlign(value: Int): TextAlign? = TextAlign.values().first { it.value == value }

/** KeyboardOptions as compiled: only the keyboard type is given (`default` 123). */
@JvmName("TextFieldOptions")
fun TextFieldOptions(capitalization: Int, keyboardType: KeyboardType, default: Int) =
    KeyboardOptions(keyboardType = keyboardType)

/** KeyboardOptions as compiled: only the capitalization is given (`default` 126). */
fun KeyboardConfig(capitalization: KeyboardCapitalization, keyboardType: Int, default: Int) =
    KeyboardOptions(capitalization = capitalization)

/** material3's indeterminate CircularProgressIndicator (track colour and cap left at their defaults). */
object ProgressIndicators {
    @JvmStatic @JvmName("progressIndicator")
    fun progressIndicator(modifier: Modifier, color: Any?, strokeWidth: Dp, trackColor: Any?, strokeCap: Int, composer: Composer, changed: Int) =
        runComposable(composer) { CircularProgressIndicator(modifier, colorOf(color), strokeWidth) }
}

/** The measure policies that Row and Column build, for compiled-form layout nodes. */
object RowHelper {
    @JvmStatic
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        composeValue(composer) { rowMeasurePolicy(arrangement, alignment) }

    @JvmStatic
    fun rowPolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        rowMeasurePolicy(arrangement, alignment, composer, changed)
}

object ColumnHelper {
    @JvmStatic
    fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        composeValue(composer) { columnMeasurePolicy(arrangement, alignment) }
}

/** HorizontalDivider; bits 0 and 1 of [default] leave the modifier and the thickness at theirs. */
object DividerHelper {
    @JvmStatic @JvmName("divider")
    fun divider(modifier: Modifier?, thickness: Dp, color: Any?, composer: Composer, changed: Int, default: Int) =
        runComposable(composer) {
            HorizontalDivider(if (given(default, 0)) modifier ?: Modifier else Modifier, if (given(default, 1)) thickness else 1.dp, colorOf(color))
        }
}

/** ButtonDefaults: buttonColors(container, content) with the theme's disabled colours (`default` 12). */
object ButtonColorDefaults {
    @JvmField val contentPadding = ButtonDefaults.ContentPadding

    @JvmStatic
    fun colors(container: Color, content: Color, disabledContainer: Long, disabledContent: Long, composer: Composer, default: Int): ButtonColors =
        composeValue(composer) { ButtonDefaults.buttonColors(containerColor = container, contentColor = content) }
}

/** material3 Button; elevation and interaction source stay at their defaults (`default` 288). */
object ButtonComposables {
    @JvmStatic
    fun Button(
        onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: Shape, colors: ButtonColors, elevation: Any?,
        border: BorderStroke?, contentPadding: PaddingValues, content: Any, composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        Button(onClick, modifier, enabled, shape, colors, border = border, contentPadding = contentPadding) { content.runContent(this) }
    }
}

/** The leading icons of the sign-in fields (LambdaDispatcher kinds 1-6), as composable lambdas. */
object ResourceIcons {
    @JvmField val emailIcon = composableLambdaInstance(1837285558, false, LambdaDispatcher(1)) as @Composable () -> Unit
    @JvmField val passwordIcon = composableLambdaInstance(-956868129, false, LambdaDispatcher(2)) as @Composable () -> Unit
    @JvmField val registerEmailIcon = composableLambdaInstance(2126778944, false, LambdaDispatcher(3)) as @Composable () -> Unit
    @JvmField val registerPasswordIcon = composableLambdaInstance(-2039513993, false, LambdaDispatcher(4)) as @Composable () -> Unit
    @JvmField val confirmIcon = composableLambdaInstance(1697469240, false, LambdaDispatcher(5)) as @Composable () -> Unit
    @JvmField val icon = composableLambdaInstance(-282206652, false, LambdaDispatcher(6)) as @Composable () -> Unit
}

/** The logout label of the payment screen's text button (ComposableSingletonsLambda kind 8). */
object EmptyColorSpec {
    @JvmField val instance: @Composable RowScope.() -> Unit = composableLambdaInstance(-1522403914, false, ComposableSingletonsLambda(8)).uncheckedAs()
}

/** Icon caches filled on first use by the screens that draw them. */
object HelpOutlineIcon { @JvmField var cached: ImageVector? = null }
object ArrowBackIcon { @JvmField var cached: ImageVector? = null }
object ConfirmationNumberIcon { @JvmField var icon: ImageVector? = null }
object WorkspacePremiumIconHolder { @JvmField var icon: ImageVector? = null }
object NorthEastIconHolder { @JvmField var icon: ImageVector? = null }

/** Trailing icon of a password field: shows or hides the password. */
class PasswordToggleLambda(private val visible: MutableState<Boolean>, private val kind: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        IconButton(onClick = { visible.value = !visible.value }) {
            Icon(
                if (visible.value) VisibilityOffIcon.getIcon() else Icons.Filled.Visibility,
                contentDescription = if (visible.value) "Скрыть пароль" else "Показать пароль",
            )
        }
    }
}

/** The login button: clears the error, shows the loading state and signs in (AuthSubmitCoroutine mode 0). */
class LoginClickCallback(
    private val scope: CoroutineScope,
    private val email: MutableState<String>,
    private val password: MutableState<String>,
    private val error: MutableState<String?>,
    private val isLoading: MutableState<Boolean>,
    private val kind: Byte,
) : Function0<Unit> {
    override fun invoke() {
        isLoading.value = true
        error.value = null
        scope.launch { AuthSubmitCoroutine(0, email, password, isLoading, error) }
    }
}

/** The create-payment button: a spinner while the request runs, else the price to pay. */
class ThemedContentLambda(private val isDark: Boolean, private val loading: MutableState<Boolean>, private val price: MutableIntState) :
    Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = runComposable(composer) {
        if (loading.value) {
            CircularProgressIndicator(Modifier.size(24.dp), if (isDark) ColorPalette.accentDark else Color.White, 2.5.dp)
        } else {
            Text("Оплатить ${price.intValue} ₽ навсегда", fontSize = 15.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/** Promo code input: a new text drops an applied code (back to the full price) and its status line. */
class PromoInputChangeHandler(
    private val input: MutableState<String>,
    private val info: MutableState<StatusLabel?>,
    private val promo: MutableState<String?>,
    private val price: MutableIntState,
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        input.value = text
        info.value = null
        if (promo.value != null) {
            promo.value = null
            price.intValue = 999
        }
    }
}
