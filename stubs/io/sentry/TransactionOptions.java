// Stand-in for Sentry's TransactionOptions: idle timeout (g) and wait-for-children (f).
package io.sentry;

public final class TransactionOptions {
    public Long g;
    public boolean f;
}
