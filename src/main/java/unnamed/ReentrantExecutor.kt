package unnamed

import java.util.concurrent.Executor

/**
 * Runs tasks on [delegate]; a task submitted from a task already running on this executor runs
 * at once on the same thread instead of being queued behind itself.
 */
class ReentrantExecutor(private val delegate: Executor) : Executor {
    /** Set on a thread while it runs one of this executor's tasks. */
    @JvmField
    val running = ThreadLocal<Boolean>()

    override fun execute(command: Runnable) {
        if (running.get() == true) {
            command.run()
        } else {
            delegate.execute(TaskRunnable(25, this, command))
        }
    }
}
