@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.containsInclusive
import androidx.compose.foundation.text.selection.getSelectionHandleCoordinates
import androidx.compose.foundation.text.selection.visibleBounds

/** Whether a selection handle of a GestureCallback's field lies inside the field's visible bounds. */
object TextSelectionHelper {
    fun isHandleVisible(selection: GestureCallback, isStartHandle: Boolean): Boolean {
        val state = selection.fieldState ?: return false
        val bounds = state.layoutCoordinates?.visibleBounds() ?: return false
        val layout = state.layoutResult?.value ?: return false
        val range = selection.value.selection
        val offset = selection.offsetMapping.originalToTransformed(if (isStartHandle) range.start else range.end)
        return bounds.containsInclusive(getSelectionHandleCoordinates(layout, offset, isStartHandle, range.reversed))
    }
}

/**
 * The selection adjustments a long-press drag passes: FLICKER keeps the raw offsets (a drag still on
 * its first character), ORDINARY snaps the selection to words.
 */
object FlickerBehaviors {
    val FLICKER: SelectionAdjustment = SelectionAdjustment.None
    val ORDINARY: SelectionAdjustment = SelectionAdjustment.Word
}
