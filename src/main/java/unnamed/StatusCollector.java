package unnamed;

import android.widget.EditText;

/**
 * Holds the emoji state of one EditText (ComponentHelper kind 6).
 */
public final class StatusCollector {
    public final Object profileState;

    public StatusCollector(EditText editText) {
        this.profileState = new ProfileState(editText);
    }
}
