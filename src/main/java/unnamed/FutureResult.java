package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

// A future completed once from outside, running its callbacks when that happens.
public class FutureResult {
    private final Object lock = new Object();
    private final List<Runnable> callbacks = new ArrayList<>();
    private boolean done;
    private boolean cancelled;
    private Object value;
    private Throwable failure;
    // Label returned by the resolver that made this future, for debugging.
    public Object tag;

    public boolean set(Object result) {
        return complete(result, null, false);
    }

    public boolean setException(Throwable t) {
        return complete(null, t, false);
    }

    public boolean cancel() {
        return complete(null, null, true);
    }

    private boolean complete(Object result, Throwable t, boolean cancel) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (done) {
                return false;
            }
            done = true;
            value = result;
            failure = t;
            cancelled = cancel;
            toRun = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
        return true;
    }

    public boolean isDone() {
        synchronized (lock) {
            return done;
        }
    }

    // Runs listener on executor once the future completes (at once if it already has).
    public void addCallback(Runnable listener, Executor executor) {
        Runnable r = () -> executor.execute(listener);
        synchronized (lock) {
            if (!done) {
                callbacks.add(r);
                return;
            }
        }
        r.run();
    }
}
