/*
 * Runs each scheduled task on the scheduler's executor through execute, with no delay or queue of
 * its own.
 */
package unnamed;

import java.util.concurrent.Executor;

// Runs scheduled tasks on its executor.
public final class TaskScheduler {
    public final Executor executor;

    public TaskScheduler(Executor executor) {
        this.executor = executor;
    }

    public static void schedule(TaskScheduler scheduler, Runnable task) {
        scheduler.executor.execute(task);
    }
}
