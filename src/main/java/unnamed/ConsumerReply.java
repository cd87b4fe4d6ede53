package unnamed;

import androidx.core.util.Consumer;

/**
 * Posted reply of AsyncCallTask: hands the call's result to the consumer on the handler's thread.
 */
public final class ConsumerReply implements Runnable {
    public final Consumer consumer;
    public final Object result;
    public final byte kind;

    public ConsumerReply(Consumer consumer, Object result, byte kind) {
        this.consumer = consumer;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.consumer.accept(this.result);
    }
}
