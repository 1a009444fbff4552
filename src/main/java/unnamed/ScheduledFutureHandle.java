/*
 * Adapts a ScheduledFuture to Disposable. dispose cancels with mayInterruptIfRunning false, so a
 * running task finishes but a pending one does not start.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class ScheduledFutureHandle implements Disposable {
    public final ScheduledFuture future;

    public ScheduledFutureHandle(ScheduledFuture future) {
        super();
        this.future = future;
    }

    @Override
    public final void dispose() {
        future.cancel(false);
    }

    @Override
    public final String toString() {
        return "DisposableFutureHandle[" + future + "]";
    }
}
