package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Makes low-priority threads with the given name (ComponentHelper's emoji loading executor).
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.name);
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}
