package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

/**
 * A back callback as OnBackPressedLifecycleObserver registers it: its enabled flag, the
 * registrations that hold it and the action that tells its dispatcher when enabled changes.
 */
public class BackCallback {
    public boolean isEnabled;
    public final CopyOnWriteArrayList registrations = new CopyOnWriteArrayList();
    public Function0 setEnabledAndNotify;
}
