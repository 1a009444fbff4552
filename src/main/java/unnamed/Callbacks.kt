package unnamed

import java.util.concurrent.CompletableFuture

object Callbacks {
    /** Runs the action once the task has completed, whether it succeeded or failed. */
    fun onComplete(task: CompletableFuture<*>, action: Runnable) {
        task.whenComplete { _, _ -> action.run() }
    }
}
