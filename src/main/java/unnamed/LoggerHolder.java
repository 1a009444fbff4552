package unnamed;

import android.util.Log;

/**
 * The one current logger. logger, current and get() all give the same forwarding instance, which
 * passes each call to the logger set with set(), or to logcat while none is set.
 */
public final class LoggerHolder implements Logger {
    public static final Logger logger = new LoggerHolder();
    public static final Logger current = logger;
    private static volatile Logger target;

    private LoggerHolder() {
    }

    public static Logger get() {
        return logger;
    }

    /** Routes every later log call to the given logger; null goes back to logcat. */
    public static void set(Logger newTarget) {
        target = newTarget;
    }

    @Override
    public void logVerbose(String tag, String message) {
        Logger t = target;
        if (t != null) {
            t.logVerbose(tag, message);
        } else {
            Log.v(tag, message);
        }
    }

    @Override
    public void logDebug(String tag, String message) {
        Logger t = target;
        if (t != null) {
            t.logDebug(tag, message);
        } else {
            Log.d(tag, message);
        }
    }

    @Override
    public void logInfo(String tag, String message) {
        Logger t = target;
        if (t != null) {
            t.logInfo(tag, message);
        } else {
            Log.i(tag, message);
        }
    }

    @Override
    public void logWarning(String tag, String message) {
        Logger t = target;
        if (t != null) {
            t.logWarning(tag, message);
        } else {
            Log.w(tag, message);
        }
    }

    @Override
    public void logError(String message, Throwable throwable) {
        Logger t = target;
        if (t != null) {
            t.logError(message, throwable);
        } else {
            Log.e("[Purchases] - ERROR", message, throwable);
        }
    }
}
