// Stand-in for Sentry's IScopes: the options and the flush call.
package io.sentry;

public interface IScopes {
    SentryOptions getOptions();

    void flush(long timeoutMillis);
}
