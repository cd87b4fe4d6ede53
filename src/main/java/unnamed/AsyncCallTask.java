package unnamed;

import android.os.Handler;

public final class AsyncCallTask implements Runnable {
    public Handler handler;
    public lr callable;
    public mr callback;

    @Override
    public final void run() {
        Object s = null;
        try {
            s = callable.call();
        } catch (Exception e) {
            // a failed call delivers null to the callback
        }
        mr mrVar = this.callback;
        // Only Exception is caught; an Error escapes run and nothing is posted.
        handler.post(new oc(mrVar, s, (byte) 1));
    }
}
