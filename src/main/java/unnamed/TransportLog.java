/*
 * Logs debug and error messages under the tag prefixed with TRuntime., writing only when Android
 * reports that level loggable for the prefixed tag.
 */
package unnamed;

import android.util.Log;

// Logging of the event transport, under "TRuntime." tags.
public final class TransportLog {
    private TransportLog() {
    }

    public static void debug(String tag, String format, Object arg) {
        String logTag = "TRuntime.".concat(tag);
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            // String.format runs only after the check passes, so disabled debug logging does no
            // formatting.
            Log.d(logTag, String.format(format, arg));
        }
    }

    public static void error(String tag, String message, Throwable e) {
        String logTag = "TRuntime.".concat(tag);
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, message, e);
        }
    }
}
