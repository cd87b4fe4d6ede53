package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * The dispatcher side of OnBackPressedLifecycleObserver: its registered callbacks, newest last,
 * and whether any of them is enabled.
 */
public class BackDispatcher {
    public final ArrayDeque onBackPressedCallbacks = new ArrayDeque();
    public boolean hasEnabledCallbacks;

    public final void updateEnabledCallbacks() {
        boolean enabled = false;
        for (Iterator it = this.onBackPressedCallbacks.iterator(); it.hasNext() && !enabled; ) {
            enabled = ((BackCallback) it.next()).isEnabled;
        }
        this.hasEnabledCallbacks = enabled;
    }
}
