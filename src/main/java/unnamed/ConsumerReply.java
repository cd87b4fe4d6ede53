package unnamed;

import androidx.core.util.Consumer;

/**
 * Posted reply of AsyncCallTask: hands the call's result to the consumer on the handler's thread.
 */
public final class ConsumerReply implements Runnable {
    public final Consumer consumer;
    public final Object result;

    public ConsumerReply(Consumer consumer, Object result) {
        this.consumer = consumer;
        this.result = result;
    }

    @Override
    public final void run() {
        this.consumer.accept(this.result);
    }
}
