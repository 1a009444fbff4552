/*
 * Defers building a finished request's log line until invoke runs, so the concatenation with the
 * request's toString happens only when the line is actually needed.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Builds, when invoked, the log line of a finished request. */
public final class RequestLogMessage implements Function0<Object> {
    public final ErrorCode code;
    public final QueuedRequest request;
    public final int kind;

    public RequestLogMessage(ErrorCode code, QueuedRequest request, int kind) {
        this.code = code;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return "Request finished: " + request;
    }
}
