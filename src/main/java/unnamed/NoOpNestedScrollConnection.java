package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.Velocity;

/**
 * Scroll connection that adds no behaviour: scrolling is disabled, the modifier is empty, and
 * deltas and velocities go straight to the supplied callbacks.
 */
public final class NoOpNestedScrollConnection implements ScrollConnection {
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
        // The delta is boxed for the callback and its result unboxed back to a packed Offset.
        return ((Offset) measureHelper.invoke(Offset.box_impl(delta))).unbox_impl();
    }

    @Override // unnamed.ScrollConnection
    public final Object onPostFling(long velocity, NestedFlingContinuation nestedFlingContinuation, ContinuationHandle continuation) {
        Object objInvoke = nestedFlingContinuation.invoke(Velocity.box_impl(velocity), continuation);
        // The suspension marker must be returned as is so the caller suspends; any completed
        // result becomes unit.
        return objInvoke == SuspendState.COROUTINE_SUSPENDED ? objInvoke : UnitValue.INSTANCE;
    }
}
