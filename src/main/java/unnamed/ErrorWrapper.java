/*
 * Builds a lazy log message for a failed app user id lookup.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Builds the log message of a failed app user id lookup, naming the failure; kind picks which. */
public final class ErrorWrapper implements Function0<Object> {
    public final int kind;
    public final ErrorCode code;
    public final Throwable error;

    public ErrorWrapper(int kind, ErrorCode code, Throwable error) {
        this.kind = kind;
        this.code = code;
        this.error = error;
    }

    @Override
    public Object invoke() {
        String what;
        // Kinds 18, 19 and 20 have their own phrase and any other kind reads as a missing value;
        // kind 19 with message "x" gives "Could not get the app user id because the lookup timed
        // out: x".
        switch (kind) {
            case 18:
                what = "the services it needs are not available";
                break;
            case 19:
                what = "the lookup timed out";
                break;
            case 20:
                what = "of an I/O failure";
                break;
            default:
                what = "of a missing value";
                break;
        }
        return "Could not get the app user id because " + what + ": " + error.getLocalizedMessage();
    }
}
