/*
 * warn writes to the Android log at warning level under the tag "AppLog". INSTANCE is the shared
 * log.
 */
package unnamed;

import android.util.Log;

/** App-wide warning log. */
public class AppLog {
    public static final AppLog INSTANCE = new AppLog();

    AppLog() {
    }

    public void warn(String message, Throwable throwable) {
        Log.w("AppLog", message, throwable);
    }
}
