/*
 * Runs callable on whichever thread executes this task, then posts the result to handler's thread,
 * where a ConsumerReply built from callback and that result is run.
 */
package unnamed;

import android.os.Handler;

import androidx.core.util.Consumer;

import java.util.concurrent.Callable;

public final class AsyncCallTask implements Runnable {
    /**
     * handler must be set before run. A null callable only yields a null result, because the
     * resulting NullPointerException is caught.
     */
    public Handler handler;
    public Callable callable;
    public Consumer callback;

    @Override
    public final void run() {
        Object s = null;
        try {
            s = callable.call();
        } catch (Exception e) {
            // a failed call delivers null to the callback
        }
        handler.post(new ConsumerReply(this.callback, s));
    }
}
