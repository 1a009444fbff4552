package unnamed

/**
 * Base of the compiled state machines. [invokeSuspend] runs the body up to its next suspension
 * (returning [SuspendMarker.COROUTINE_SUSPENDED]) or to its end; [resumeWith] re-enters it and,
 * once it ends, hands the value or failure to the completion. A completion that is itself a
 * state machine is run in the same loop instead of recursing.
 */
abstract class ContinuationImplBase(@JvmField val completion: Resumable?) : ResumeHandle {
    override val context: ExecutionContext
        get() = completion?.context ?: ExecutionContext.EMPTY

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Any?) {
        var current = this
        var param = result
        while (true) {
            val done = current.completion
            val outcome: Any? = try {
                val value = current.invokeSuspend(param)
                if (value === SuspendMarker.COROUTINE_SUSPENDED) {
                    return
                }
                value
            } catch (e: Throwable) {
                ErrorResult(e)
            }
            if (done is ContinuationImplBase) {
                current = done
                param = outcome
            } else {
                if (done == null) {
                    // Nothing waits for this body: a failure must not vanish.
                    ResultChecks.throwOnFailure(outcome)
                    return
                }
                done.resumeWith(outcome)
                return
            }
        }
    }
}
