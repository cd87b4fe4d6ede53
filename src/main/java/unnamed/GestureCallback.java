package unnamed;

import androidx.compose.foundation.text.HandleState;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.ui.text.input.TextFieldValue;

/**
 * The text field selection that ComponentHelper.updateSelection drives: updateValue moves the
 * selection to a position and returns the new range packed as a long (start high, end low), and
 * setMode shows the cursor handle or the selection handles.
 */
public interface GestureCallback {
    long updateValue(TextFieldValue value, long position, boolean isStartOfSelection, boolean isStartHandle, SelectionAdjustment adjustment, boolean isTouchBasedSelection);

    void setMode(HandleState mode);
}
