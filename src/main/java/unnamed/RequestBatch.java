package unnamed;

import java.util.List;

// The log requests sent together in one backend call.
public final class RequestBatch {
    public final List<?> logRequests;

    public RequestBatch(List<?> logRequests) {
        this.logRequests = logRequests;
    }
}
