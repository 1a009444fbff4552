package unnamed;

import android.util.Log;

/** Reports a failure: the bare one is logged and the caller goes on; one with a message throws. */
public final class FailureReporter {
    private FailureReporter() {
    }

    public static void fail() {
        Log.e("FailureReporter", "Unexpected value reached a branch that has no case for it.");
    }

    public static void fail(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
