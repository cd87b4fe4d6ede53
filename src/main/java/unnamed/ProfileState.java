package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * Emoji processing state of one EditText: whether it is on, the init callback waiting on
 * EmojiCompat, and the text field it serves.
 */
public final class ProfileState {
    public final EditText context;
    public boolean registered = true;
    public EmojiCompat.InitCallback initCallback;

    public ProfileState(EditText context) {
        this.context = context;
    }

    /**
     * Once EmojiCompat has loaded, processes the attached field's text and keeps its selection.
     */
    public static void start(EditText editText, int loadState) {
        if (loadState != EmojiCompat.LOAD_STATE_SUCCEEDED || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable editable = editText.getEditableText();
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        EmojiCompat.get().process(editable);
        if (start >= 0 && end >= 0) {
            Selection.setSelection(editable, start, end);
        }
    }
}
