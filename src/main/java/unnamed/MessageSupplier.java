/*
 * Supplies one of two fixed log texts, chosen by kind only at the moment it is invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Builds a log message only when invoked; kind picks the message. */
public final class MessageSupplier implements Function0<Object> {
    public final ErrorCode code;
    public final int kind;

    public MessageSupplier(ErrorCode code, int kind) {
        this.code = code;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kind 21 gives the first text; every other kind, including any unexpected value, gives
        // the second.
        switch (kind) {
            case 21:
                return "The app user id is the all-zero value, so it is not used.";
            default:
                return "The app user id lookup is missing a method on this device; no id is used.";
        }
    }
}
