package unnamed;

import io.sentry.IScope;
import io.sentry.ITransaction;

// TransactionCallbacks taking the listener, the scope and the transaction, then the mode. The
// transaction is not kept: the body compares with the listener's own active transaction.
public final class TaggedTransactionCallback extends TransactionCallbacks {
    public TaggedTransactionCallback(Object source, IScope scope, ITransaction transaction, int mode) {
        super(mode, source, scope);
    }
}
