/*
 * Ties a back callback's registration with a back dispatcher to a lifecycle. On start, the
 * callback is appended to the dispatcher's queue and a new registration is recorded both on the
 * callback and in this observer. On stop, that registration is cancelled. On destroy, the observer
 * detaches from the lifecycle and cancels whatever it still holds. The callback's
 * setEnabledAndNotify is pointed at the dispatcher's updateEnabledCallbacks so that enable changes
 * are re-evaluated.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class OnBackPressedLifecycleObserver implements LifecycleEventObserver {
    /**
     * Holds the latest registration made on start. It is cleared only on destroy, and each later
     * start replaces it.
     */
    public CallbackRegistration registration;
    public final BackDispatcher dispatcher;
    public final Lifecycle lifecycle;
    public final BackCallback callback;

    public OnBackPressedLifecycleObserver(BackDispatcher dispatcher, Lifecycle lifecycle, BackCallback callback) {
        this.dispatcher = dispatcher;
        this.lifecycle = lifecycle;
        this.callback = callback;
        // The fields are assigned before the observer is added, because adding it can deliver
        // catch-up lifecycle events at once, and those events read dispatcher and callback.
        lifecycle.addObserver(this);
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            // The callback goes to the end of the dispatcher's deque, so callbacks started later
            // come after it.
            this.dispatcher.onBackPressedCallbacks.addLast(this.callback);
            final CallbackRegistration newRegistration = new CallbackRegistration(this.dispatcher, this.callback);
            final BackCallback backCallback = this.callback;
            backCallback.registrations.add(newRegistration);
            // The enabled callbacks are refreshed right after the new callback and its
            // registration are added, so the new callback is counted.
            this.dispatcher.updateEnabledCallbacks();
            backCallback.setEnabledAndNotify = new ForwardingAction(0, this.dispatcher, BackDispatcher.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, (byte) 1);
            this.registration = newRegistration;
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            CallbackRegistration callbackRegistration2 = this.registration;
            if (callbackRegistration2 != null) {
                // On stop the registration is cancelled but not cleared. A later start creates and
                // stores a fresh one.
                callbackRegistration2.cancel();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.lifecycle.removeObserver(this);
            this.callback.registrations.remove(this);
            CallbackRegistration callbackRegistration3 = this.registration;
            if (callbackRegistration3 != null) {
                callbackRegistration3.cancel();
            }
            this.registration = null;
        }
    }
}
