/*
 * Writes debug and warning lines to logcat, each only when the platform reports its tag loggable
 * at that level.
 */
package unnamed;

import android.util.Log;

/** Tagged logcat output, gated by the platform's per-tag loggable check. */
public final class DiagnosticsLogger {
    private DiagnosticsLogger() {
    }

    /**
     * Takes the level first and passes it to the platform check in tag-first order.
     */
    public static boolean isLoggable(int level, String tag) {
        return Log.isLoggable(tag, level);
    }

    public static void debug(String tag, String message) {
        if (isLoggable(Log.DEBUG, tag)) {
            Log.d(tag, message);
        }
    }

    public static void warn(String tag, String message, Throwable throwable) {
        if (isLoggable(Log.WARN, tag)) {
            Log.w(tag, message, throwable);
        }
    }
}
