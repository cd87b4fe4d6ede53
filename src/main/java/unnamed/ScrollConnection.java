package unnamed;

import androidx.compose.ui.Modifier;

/**
 * Implementations supply a modifier plus scroll and fling hooks.
 */
public interface ScrollConnection {
    boolean isScrollEnabled();
    Modifier getModifier();

    long onPreScroll(long available, int source, MeasureHelper helper);
    Object onPostFling(long consumed, NestedFlingContinuation available, mi nestedConnection);
}
