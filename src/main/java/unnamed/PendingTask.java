/*
 * Abstract one-shot task: subclasses report completion, success, result and exception, and they
 * accept success, failure and completion listeners, each paired with an executor. The final
 * succeeded and result methods satisfy TaskOutcome by forwarding to isSuccessful and getResult, so
 * overriding those two changes both views.
 */
package unnamed;

import java.util.concurrent.Executor;

/** An operation that ends once, with a result or an exception, and tells its listeners. */
public abstract class PendingTask implements TaskOutcome {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract Object getResult();

    public abstract Exception getException();

    public abstract PendingTask addSuccessListener(Executor executor, SuccessListener listener);

    public abstract PendingTask addFailureListener(Executor executor, FailureListener listener);

    public abstract PendingTask addCompleteListener(Executor executor, CompleteListener listener);

    @Override
    public final boolean succeeded() {
        return isSuccessful();
    }

    @Override
    public final Object result() {
        return getResult();
    }
}
