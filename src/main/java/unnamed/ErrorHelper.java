package unnamed;

/**
 * Throw helper of SinkOutputStream: a write to a closed sink is an illegal state.
 */
public final class ErrorHelper {
    private ErrorHelper() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
