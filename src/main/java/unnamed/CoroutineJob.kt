package unnamed

import java.util.concurrent.CancellationException

/**
 * A job, and the deferred value it completes with. Its state is an [IncompleteState] until it
 * completes once, with a value or an [ErrorResult]; cancelling completes it with a
 * CancellationException and cancels its children.
 */
open class CoroutineJob(parent: CoroutineJob? = null) : DeferredValue, ExecutionContext.Element {
    @Volatile
    private var state: Any? = IncompleteState()

    override val key: Any
        get() = Jobs.KEY

    init {
        parent?.onDone { outcome ->
            if (outcome is ErrorResult) {
                cancel()
            }
        }
    }

    fun currentState(): Any? = state

    val isActive: Boolean
        get() = state is IncompleteState

    fun complete(value: Any?): Boolean = finish(value)

    fun completeExceptionally(exception: Throwable): Boolean = finish(ErrorResult(exception))

    fun cancel(): Boolean = finish(ErrorResult(CancellationException("Job was cancelled")))

    /** Completes with what a coroutine body produced: a value or an [ErrorResult]. */
    fun resumeWithOutcome(outcome: Any?): Boolean = finish(outcome)

    private fun finish(outcome: Any?): Boolean {
        val pending: IncompleteState
        synchronized(this) {
            pending = state as? IncompleteState ?: return false
            state = outcome
        }
        for (handler in pending.handlers) {
            handler(outcome)
        }
        return true
    }

    /** Runs [handler] with the final outcome once done, at once if already done. */
    private fun onDone(handler: (Any?) -> Unit) {
        synchronized(this) {
            val current = state
            if (current is IncompleteState) {
                current.handlers.add(handler)
                return
            }
        }
        handler(state)
    }

    override fun await(continuation: Resumable): Any? {
        synchronized(this) {
            val current = state
            if (current is IncompleteState) {
                current.handlers.add { outcome -> ContinuationUtils.intercepted(continuation).resumeWith(outcome) }
                return SuspendMarker.COROUTINE_SUSPENDED
            }
        }
        val done = state
        ResultChecks.throwOnFailure(done)
        return done
    }

    fun awaitValue(continuation: Resumable): Any? = await(continuation)

    /** Waits for completion whatever the outcome, then gives Unit. */
    fun awaitDone(continuation: Resumable): Any? {
        synchronized(this) {
            val current = state
            if (current is IncompleteState) {
                current.handlers.add { ContinuationUtils.intercepted(continuation).resumeWith(UnitValue.INSTANCE) }
                return SuspendMarker.COROUTINE_SUSPENDED
            }
        }
        return UnitValue.INSTANCE
    }

    /** Calls [handler] with the failure (or null) once done. */
    fun invokeOnCompletion(handler: Function1<Any?, Any?>) {
        onDone { outcome -> handler.invoke((outcome as? ErrorResult)?.exception) }
    }

    fun addCompletionHandler(handler: Function1<Any?, Any?>) = invokeOnCompletion(handler)
}
