// Stand-in for Sentry's executor service: a(timeout) closes it, waiting up to the timeout.
package io.sentry;

public interface ISentryExecutorService {
    void a(long timeoutMillis);
}
