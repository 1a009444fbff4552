/*
 * Shares one future that is already completed with null.
 */
package unnamed;

public final class ImmediateFutures {
    // A future already completed with null.
    public static final FutureResult COMPLETED = completed();

    private ImmediateFutures() {
    }

    private static FutureResult completed() {
        FutureResult future = new FutureResult();
        // It is set before any callback is added, so later addCallback calls run at once.
        future.set(null);
        return future;
    }
}
