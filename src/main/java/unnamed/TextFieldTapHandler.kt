@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping

/**
 * Tap handler for the text field. Requests focus when the field is not focused, otherwise
 * shows the keyboard unless [readOnly]. When focused and [enabled], it moves the cursor to the
 * tapped position, or hands the tap to [selectedGestureCallback] while a selection is shown.
 */
internal class TextFieldTapHandler(
    private val textFieldState: LegacyTextFieldState,
    private val focusRequester: FocusRequester,
    private val readOnly: Boolean,
    private val enabled: Boolean,
    private val selectedGestureCallback: TextFieldSelectionManager,
    private val offsetMapping: OffsetMapping
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        val state = textFieldState
        // isFocused is read again below, so cursor placement depends on its value after
        // requestFocus returns.
        if (!state.hasFocus) {
            focusRequester.requestFocus()
        } else if (!readOnly) {
            state.keyboardController?.show()
        }
        if (state.hasFocus && enabled) {
            if (state.handleState != HandleState.Selection) {
                val layoutResult = state.layoutResult
                if (layoutResult != null) {
                    val processor = state.processor
                    val onValueChange = state.onValueChange
                    // The layout offset is in transformed text and is mapped back, because the
                    // field value holds the original text.
                    val newCursorOffset = layoutResult.getOffsetForPosition(offset, true)
                    val rawOffset = offsetMapping.transformedToOriginal(newCursorOffset)
                    onValueChange.invoke(
                        processor.toTextFieldValue().copy(selection = TextRange(rawOffset))
                    )
                    // The cursor handle is shown only when there is text to place it in.
                    if (state.textDelegate.text.length > 0) {
                        state.handleState = HandleState.Cursor
                    }
                }
            } else {
                selectedGestureCallback.deselect(offset)
            }
        }
    }
}
