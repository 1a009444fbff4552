/*
 * A task its owner finishes exactly once. setResult, setException, complete and fail all lead to
 * finish, which records the outcome under the task's lock and then runs the queued listener
 * dispatches. Registering a listener goes through whenDone. Before completion it queues a
 * dispatch. After completion it hands the dispatch straight to the executor. Either way, each
 * listener is submitted once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** A task completed by its owner through setResult or setException. */
public final class PendingTaskImpl extends PendingTask {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final List<Runnable> onDone = new ArrayList<>();

    public void setResult(Object value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    /** Completes the task without a value. */
    public void complete() {
        setResult(null);
    }

    public void fail(Exception e) {
        setException(e);
    }

    private void finish(Object value, Exception e) {
        List<Runnable> listeners;
        synchronized (this) {
            // A second completion of any kind throws, so an owner must not call both setResult and
            // setException.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            // The queue is copied and cleared inside the lock, then the listeners run outside it.
            // A dispatch is never run twice, and listeners run without holding the task's lock.
            listeners = new ArrayList<>(onDone);
            onDone.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    /** Runs the listener on the executor once complete (at once if already complete). */
    private void whenDone(Executor executor, Runnable listener) {
        // A dispatch only submits the listener to its executor, so the listener body runs wherever
        // that executor puts it, not on the completing thread.
        Runnable dispatch = () -> executor.execute(listener);
        synchronized (this) {
            if (!complete) {
                onDone.add(dispatch);
                return;
            }
        }
        // This line is reached only when the task is already complete, so the dispatch goes out on
        // the caller's thread right away.
        dispatch.run();
    }

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public synchronized Object getResult() {
        // On failure, getResult throws a RuntimeException wrapping the stored exception. Before
        // completion it returns null rather than waiting.
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    @Override
    public PendingTask addSuccessListener(Executor executor, SuccessListener listener) {
        whenDone(executor, () -> {
            if (isSuccessful()) {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    @Override
    public PendingTask addFailureListener(Executor executor, FailureListener listener) {
        whenDone(executor, () -> {
            Exception e = getException();
            if (e != null) {
                listener.onFailure(e);
            }
        });
        return this;
    }

    @Override
    public PendingTask addCompleteListener(Executor executor, CompleteListener listener) {
        // Completion listeners run on both success and failure, and they receive the task itself.
        whenDone(executor, () -> listener.onComplete(this));
        return this;
    }
}
