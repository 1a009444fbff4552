/*
 * An immutable pair of an ExecutorThreads value and an int of flags.
 */
package unnamed;

public final class ThreadConfig {
    public final ExecutorThreads threads;
    public final int flags;

    public ThreadConfig(ExecutorThreads threads, int flags) {
        this.threads = threads;
        this.flags = flags;
    }
}
