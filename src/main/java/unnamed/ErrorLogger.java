package unnamed;

import android.util.Log;

/**
 * Logs a failure and returns, leaving the caller to go on with its fallback value.
 */
public class ErrorLogger {
    public static void report(String message) {
        Log.w("ErrorLogger", message);
    }

    public static void log(String message, Throwable cause) {
        Log.w("ErrorLogger", message, cause);
    }
}
