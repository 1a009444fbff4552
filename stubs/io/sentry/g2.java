// Stand-in for Sentry's Scopes: the options it was made with; nothing is queued, so flush has
// nothing to send.
package io.sentry;

public class g2 implements IScopes {
    private final SentryOptions options;

    public g2(SentryOptions options) {
        this.options = options;
    }

    @Override
    public SentryOptions getOptions() {
        return options;
    }

    @Override
    public void flush(long timeoutMillis) {
    }
}
