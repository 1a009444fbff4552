// Stand-in for Sentry Android's scope-clearing callback: clears the scope's transaction only when
// it is the one held here, as TaggedCallback's mode 15 does.
package io.sentry.android.core;

import io.sentry.IScope;
import io.sentry.ITransaction;

import unnamed.TransactionCallbacks;

public final class e extends TransactionCallbacks {
    public e(ActivityLifecycleIntegration integration, IScope scope, ITransaction transaction) {
        super(15, transaction, scope);
    }
}
