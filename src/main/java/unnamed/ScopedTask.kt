package unnamed

/**
 * A coroutine that runs a block for [delegate] (the caller) in its own [context]: when the block
 * completes, the job completes and the caller is resumed with the outcome.
 */
abstract class ScopedTask(
    @JvmField val delegate: Resumable,
    private val taskContext: ExecutionContext,
) : CoroutineJob(Jobs.jobOf(taskContext)), Resumable {
    override val context: ExecutionContext
        get() = taskContext + this

    override fun resumeWith(result: Any?) {
        if (!resumeWithOutcome(result)) {
            return
        }
        try {
            handleResume(currentState())
        } finally {
            cleanupAfterResume()
        }
    }

    /** Resumes the caller with the completed state. */
    open fun handleResume(state: Any?) {
        ContinuationUtils.intercepted(delegate).resumeWith(ResultStates.toState(state))
    }

    open fun cleanupAfterResume() {
    }
}
