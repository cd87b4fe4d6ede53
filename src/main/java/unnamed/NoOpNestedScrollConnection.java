/*
 * A scroll connection that stays disabled and adds no modifier. Before a scroll it hands the delta
 * straight to the supplied callback, and after a fling it hands the velocity to the fling
 * continuation.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class NoOpNestedScrollConnection implements ScrollConnection {
    /**
     * The class holds no state, so one shared instance is enough.
     */
    public static final NoOpNestedScrollConnection INSTANCE = new NoOpNestedScrollConnection();

    @Override // unnamed.ScrollConnection
    public final boolean isScrollEnabled() {
        return false;
    }

    @Override // unnamed.ScrollConnection
    public final Modifier getModifier() {
        return Modifier.Companion;
    }

    @Override // unnamed.ScrollConnection
    public final long onPreScroll(long delta, int source, MeasureHelper measureHelper) {
        // The packed delta goes to the callback, and its packed result is returned.
        return measureHelper.invoke(delta);
    }

    @Override // unnamed.ScrollConnection
    public final Object onPostFling(long velocity, NestedFlingContinuation nestedFlingContinuation, Continuation<Object> continuation) {
        Object objInvoke = nestedFlingContinuation.invoke(velocity, continuation);
        // The suspension marker must be returned as it is so the coroutine can resume later; any
        // finished result is replaced by Unit.
        return objInvoke == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objInvoke : Unit.INSTANCE;
    }
}
