package unnamed

import java.util.concurrent.CancellationException

object Jobs {
    /** The key a context stores its [CoroutineJob] under. */
    @JvmField
    val KEY = Any()

    @JvmStatic
    fun jobOf(context: ExecutionContext): CoroutineJob? = context[KEY] as CoroutineJob?

    /** Throws when the context's job is no longer active. */
    @JvmStatic
    fun checkActive(context: ExecutionContext) {
        val job = jobOf(context) ?: return
        if (!job.isActive) {
            throw (job.currentState() as? ErrorResult)?.exception as? CancellationException
                ?: CancellationException("Job is completed")
        }
    }
}
