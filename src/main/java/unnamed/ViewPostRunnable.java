/*
 * Posting delays the request until the view's message queue runs it, and run() looks up the input
 * method manager from the view's own context each time.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted by ComponentHelper.requestInputFocus: shows the soft keyboard for the focused view.
 */
public final class ViewPostRunnable implements Runnable {
    public final View view;
    public final byte kind;

    public ViewPostRunnable(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    /**
     * Flags 0 asks for a plain show, without SHOW_IMPLICIT or SHOW_FORCED.
     */
    @Override
    public final void run() {
        ((InputMethodManager) this.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.view, 0);
    }
}
