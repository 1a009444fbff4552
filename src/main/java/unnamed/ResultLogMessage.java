package unnamed;

import kotlin.jvm.functions.Function0;

/** Builds, when invoked, the log line of a request that finished with a billing response. */
public final class ResultLogMessage implements Function0<Object> {
    public final ErrorCode code;
    public final QueuedRequest request;
    public final BillingResponse response;
    public final int kind;

    public ResultLogMessage(ErrorCode code, QueuedRequest request, BillingResponse response, int kind) {
        this.code = code;
        this.request = request;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return "Request " + request + " finished with " + response;
    }
}
