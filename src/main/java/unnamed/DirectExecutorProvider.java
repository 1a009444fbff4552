package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutorProvider {
    private static final Executor DIRECT = Runnable::run;

    private DirectExecutorProvider() {
    }

    // Runs each task on the calling thread.
    public static Executor get() {
        return DIRECT;
    }
}
