package unnamed;

import io.sentry.ITransaction;
import io.sentry.Scope;

// A transaction callback running the TaggedCallback body of the given mode.
public class TransactionCallbacks implements Scope.IWithTransaction {
    private final TaggedCallback callback;

    public TransactionCallbacks(int mode, Object source, Object scope) {
        this.callback = new TaggedCallback(mode, source, scope);
    }

    @Override
    public void accept(ITransaction transaction) {
        callback.accept(transaction);
    }
}
