// Stand-in for Sentry's span-finished callback.
package io.sentry;

public interface z3 {
    void f(w3 finishedSpan);
}
