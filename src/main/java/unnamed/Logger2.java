package unnamed;

import android.util.Log;

/** Reports a failure that the caller steps over: it is logged and the caller goes on. */
public final class Logger2 {
    private Logger2() {
    }

    public static void fail() {
        Log.e("Logger2", "Unexpected value reached a branch that has no case for it.");
    }

    public static void fail(String message, Throwable cause) {
        Log.e("Logger2", message, cause);
    }
}
