// Stand-in for Sentry Android's scope-clearing callback: clears the scope's transaction only when
// it is the one held here.
package io.sentry.android.core;

import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.Scope;

public final class e implements Scope.IWithTransaction {
    private final ActivityLifecycleIntegration integration;
    private final IScope scope;
    private final ITransaction transaction;

    public e(ActivityLifecycleIntegration integration, IScope scope, ITransaction transaction) {
        this.integration = integration;
        this.scope = scope;
        this.transaction = transaction;
    }

    @Override
    public void accept(ITransaction current) {
        if (current == transaction) {
            scope.clearTransaction();
        }
    }
}
