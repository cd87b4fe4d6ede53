/*
 * Declares a scroll hook: an enabled flag, a modifier to attach, a pre-scroll callback, and a
 * post-fling callback that suspends through a Continuation.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.coroutines.Continuation;

public interface ScrollConnection {
    boolean isScrollEnabled();
    Modifier getModifier();

    long onPreScroll(long available, int source, MeasureHelper helper);
    Object onPostFling(long consumed, NestedFlingContinuation available, Continuation<Object> nestedConnection);
}
