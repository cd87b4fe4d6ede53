package unnamed;

/**
 * One registration of a BackCallback with a BackDispatcher; cancel takes the callback out of the
 * dispatcher and lets the dispatcher recompute its enabled state.
 */
public final class CallbackRegistration {
    public final BackDispatcher dispatcher;
    public final BackCallback callback;

    public CallbackRegistration(BackDispatcher dispatcher, BackCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    public final void cancel() {
        this.dispatcher.onBackPressedCallbacks.remove(this.callback);
        this.callback.registrations.remove(this);
        if (this.callback.setEnabledAndNotify != null) {
            this.callback.setEnabledAndNotify.invoke();
        }
        this.callback.setEnabledAndNotify = null;
    }
}
