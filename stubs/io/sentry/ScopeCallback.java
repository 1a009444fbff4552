// Stand-in for Sentry's ScopeCallback: work run against a scope.
package io.sentry;

public interface ScopeCallback {
    void run(IScope scope);
}
