package unnamed;

import java.util.concurrent.ExecutorService;

/** Kind 9: a camera finished releasing; kind 11: the repository's deinit is done. */
public final class TaggedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    public TaggedRunnable(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void run() {
        if (kind == 9) {
            CameraInfoSet repository = (CameraInfoSet) target;
            // The last camera to finish completes the shared deinit future and clears it, so a
            // later deinit starts afresh.
            synchronized (repository.lock) {
                repository.releasingCameras.remove(extra);
                if (repository.releasingCameras.isEmpty() && repository.deinitCompleter != null) {
                    repository.deinitCompleter.set(null);
                    repository.deinitCompleter = null;
                    repository.deinitFuture = null;
                }
            }
        } else {
            CameraRuntime runtime = (CameraRuntime) target;
            if (runtime.executor instanceof ExecutorService) {
                ((ExecutorService) runtime.executor).shutdown();
            }
            ((FutureCompleter) extra).set(null);
        }
    }
}
