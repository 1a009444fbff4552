/*
 * Holds one executor passed in at construction.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorThreads {
    public final Executor executor;

    public ExecutorThreads(Executor executor) {
        this.executor = executor;
    }
}
