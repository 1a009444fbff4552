package unnamed

import java.util.concurrent.CancellationException

/**
 * A continuation that takes the first result only and forwards it to [delegate]. Once made
 * cancellable it is also resumed, with a CancellationException, when the job of its context
 * ends by failure or cancellation.
 */
class CancellableTask(@JvmField val mode: Int, @JvmField val delegate: Resumable) : Resumable {
    private var outcome: Any? = NO_RESULT

    override val context: ExecutionContext
        get() = delegate.context

    fun initCancellability() {
        Jobs.jobOf(context)?.invokeOnCompletion { cause ->
            if (cause != null) {
                resumeWith(ErrorResult(cause as? CancellationException ?: CancellationException("Job was cancelled")))
            }
        }
    }

    override fun resumeWith(result: Any?) {
        synchronized(this) {
            if (outcome !== NO_RESULT) {
                return
            }
            outcome = result
        }
        delegate.resumeWith(result)
    }

    /** The result when already resumed (a failure is thrown), else the suspended marker. */
    fun getResult(): Any? {
        val current = synchronized(this) { outcome }
        if (current === NO_RESULT) {
            return SuspendMarker.COROUTINE_SUSPENDED
        }
        ResultChecks.throwOnFailure(current)
        return current
    }

    /** Resumes with the outcome the event carries. */
    fun handleEvent(event: CompletionEvent) = resumeWith(event.outcome)

    private companion object {
        val NO_RESULT = Any()
    }
}
