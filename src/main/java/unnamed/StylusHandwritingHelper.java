/*
 * A singleton that forwards a view to InputMethodManager.startStylusHandwriting, a platform method
 * that older API levels do not have.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class StylusHandwritingHelper {
    public final static StylusHandwritingHelper instance = new StylusHandwritingHelper();

    public final void startHandwriting(InputMethodManager inputMethodManager, View view) {
        inputMethodManager.startStylusHandwriting(view);
    }
}
