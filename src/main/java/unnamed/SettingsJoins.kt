/*
 * Names that the compiled-form Settings row (SettingsFieldsLambda: listen address and port) calls,
 * joined to the real Compose APIs in the pattern of ComposeJoins.kt, its change handler, and the
 * saves that the dispatch lambdas (DispatchAction, FlagDispatchFunction) launch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

typealias RowMeasurePolicies = RowHelper

/** DispatchAction's save: the theme mode chosen in ThemeModeSelector. */
suspend fun launchSession(network: ConnectionUiState, deviceSecret: String) = network.setThemeMode(deviceSecret)

/** FlagDispatchFunction's save: the autostart flag (SettingsWriter). */
suspend fun CoroutineScope.updateEnabled(network: ConnectionUiState, newValue: Boolean) = SettingsWriter(network, newValue)(this)

/** Modifier.weight(1f) of a Row child. */
object RowModifiers {
    fun weighted(modifier: Modifier): Modifier = with(RowScopeInstance) { modifier.weight(1f) }
}

/** MaterialTheme's typography and colours, read in a compiled-form caller's composer. */
object ThemeAccessors {
    fun typography(composer: Composer): Typography = composeValue(composer) { MaterialTheme.typography }
    fun colorScheme(composer: Composer): ColorScheme = composeValue(composer) { MaterialTheme.colorScheme }
}

val Typography.fieldTextStyle: TextStyle get() = bodyLarge
val ColorScheme.fieldTextColor get() = onSurface
val ColorScheme.dividerColor get() = outline

/**
 * BasicTextField in compiled form: value, onValueChange, modifier, enabled, readOnly, textStyle,
 * keyboardOptions, keyboardActions, singleLine, maxLines, minLines, visualTransformation,
 * onTextLayout, interactionSource, cursorBrush, decorationBox; bit n of [default] leaves the n-th at
 * its default (the caller leaves all from keyboardActions on but singleLine at theirs).
 */
object TextFieldHelper {
    fun textField(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle, keyboardOptions: KeyboardOptions, keyboardActions: Any?, singleLine: Boolean,
        maxLines: Int, minLines: Int, visualTransformation: Any?, onTextLayout: Any?, interactionSource: Any?,
        cursorBrush: Any?, decorationBox: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = runComposable(composer) {
        BasicTextField(
            value, onValueChange, modifier,
            enabled = !given(default, 3) || enabled,
            readOnly = given(default, 4) && readOnly,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            singleLine = given(default, 8) && singleLine,
        )
    }
}

/**
 * A listen address (mode 1) or port (mode 2) edit of SettingsFieldsLambda: stores the text in
 * [edited], then saves every field ([other] is the port in mode 1, the address in mode 2),
 * cancelling a save that is still pending in [saveJob].
 */
@Suppress("UNCHECKED_CAST")
class TextChangeLambda(
    private val edited: MutableState<Any>, private val scope: CoroutineScope, private val saveJob: MutableState<Any>,
    private val holder: DataStoreHolder, private val dcFallbackEnabled: MutableState<Any>, private val ipSetupEnabled: MutableState<Any>,
    ip1: MutableState<Any>, ip2: MutableState<Any>, ip3: MutableState<Any>, ip4: MutableState<Any>, ip5: MutableState<Any>, ip6: MutableState<Any>,
    ip7: MutableState<Any>, ip8: MutableState<Any>, ip9: MutableState<Any>, ip10: MutableState<Any>, ip11: MutableState<Any>, ip12: MutableState<Any>,
    private val other: MutableState<Any>, private val poolSize: MutableIntState, private val keepAlive: MutableState<Any>,
    private val ipv6Enabled: MutableState<Any>, private val proxySecret: MutableState<Any>, private val token: MutableState<Any>,
    private val mode: Byte,
) : (String) -> Unit {
    private val ips = listOf(ip1, ip2, ip3, ip4, ip5, ip6, ip7, ip8, ip9, ip10, ip11, ip12)

    override fun invoke(text: String) {
        edited.value = text
        (saveJob.value as? Job)?.cancel()
        saveJob.value = scope.launch {
            val ip = ips.map { it.value as String }
            val port = (if (mode.toInt() == 2) edited else other).value as String
            val address = (if (mode.toInt() == 2) other else edited).value as String
            holder.saveSettings(
                dcFallbackEnabled.value as Boolean, ipSetupEnabled.value as Boolean,
                ip[0], ip[1], ip[2], ip[3], ip[4], ip[5], ip[6], ip[7], ip[8], ip[9], ip[10], ip[11],
                port, address, poolSize.intValue, keepAlive.value as Boolean, ipv6Enabled.value as Boolean,
                proxySecret.value as String, token.value as String,
            )
        }
    }
}
