@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The input request a legacy text input session fills as it starts (foundation keeps these fields of
 * its request private): the field's value and IME options, where edit commands and IME actions go,
 * and the field state, selection manager and view configuration of the node that asked for input.
 */
class TextInputRequest {
    var value = TextFieldValue()
    var imeOptions = ImeOptions.Default
    var onEditCommand: (Any?) -> Unit = {}
    var onImeActionPerformed: (Any?) -> Unit = {}
    var fieldState: LegacyTextFieldState? = null
    var selectionManager: TextFieldSelectionManager? = null
    var viewConfiguration: ViewConfiguration? = null
}
