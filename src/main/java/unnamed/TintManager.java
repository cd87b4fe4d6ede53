package unnamed;

import android.graphics.PorterDuff;

/**
 * The shared tint manager of TintedBackgroundHelper's view form: one instance, installed on first
 * use, and the default tint mode.
 */
public final class TintManager {
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
    public static TintManager instance;

    public static synchronized void install() {
        if (instance == null) {
            instance = new TintManager();
        }
    }
}
