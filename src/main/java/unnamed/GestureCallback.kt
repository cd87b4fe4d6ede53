@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The text field selection that ComponentHelper.updateSelection and TextFieldSelectionHandler drive:
 * updateValue moves the selection to a position and returns the new range packed as a long (start
 * high, end low), and setMode shows the cursor handle or the selection handles. The drag fields hold
 * where a long-press drag began, how far it went, and which handle it moves.
 */
interface GestureCallback {
    val enabled: Boolean
    val value: TextFieldValue
    val offsetMapping: OffsetMapping
    val fieldState: LegacyTextFieldState?
    val hapticFeedback: HapticFeedback?
    val onValueChange: (TextFieldValue) -> Unit
    var dragBeginPosition: Offset
    var dragTotalDistance: Offset
    var currentDragPosition: Offset?
    var dragBeginOffset: Int?
    var draggingHandle: Handle?
    var previousRawDragOffset: Int

    fun updateValue(value: TextFieldValue, position: Long, isStartOfSelection: Boolean, isStartHandle: Boolean, adjustment: SelectionAdjustment, isTouchBasedSelection: Boolean): Long

    /** updateValue with the position and the range unpacked. */
    fun updateSelection(value: TextFieldValue, position: Offset, isStartOfSelection: Boolean, isStartHandle: Boolean, adjustment: SelectionAdjustment, isTouchBasedSelection: Boolean): TextRange =
        updateValue(value, position.packedValue, isStartOfSelection, isStartHandle, adjustment, isTouchBasedSelection)
            .let { TextRange((it shr 32).toInt(), it.toInt()) }

    fun setMode(mode: HandleState)

    fun updateToolbar(show: Boolean)

    fun hideToolbar()

    fun enterSelectionMode(showToolbar: Boolean)

    companion object {
        fun createTextFieldValue(text: AnnotatedString, selection: TextRange) = TextFieldValue(text, selection)
    }
}
