// Stand-in for Sentry's PropagationContext: the trace id (a) and the baggage (e).
package io.sentry;

import io.sentry.protocol.SentryId;

public final class PropagationContext {
    public final SentryId a;
    public final Baggage e = new Baggage();

    public PropagationContext(SentryId traceId) {
        this.a = traceId;
    }
}
