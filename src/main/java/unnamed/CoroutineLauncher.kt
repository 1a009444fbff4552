package unnamed

/**
 * Starts suspend lambdas (`invoke(scope, completion)`) as coroutines of a scope: each gets a
 * child job of the scope's job that completes with the body's value or failure.
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: ScopeHandle, context: ExecutionContext?, start: Any?, block: Function2<Any?, Any?, Any?>, mask: Int): CoroutineJob =
        async(scope, context, start, block, mask)

    @JvmStatic
    fun async(scope: ScopeHandle, context: ExecutionContext?, start: Any?, block: Function2<Any?, Any?, Any?>, mask: Int): CoroutineJob {
        val parentContext = if (context == null) scope.context() else scope.context() + context
        val job = CoroutineJob(Jobs.jobOf(parentContext))
        val jobContext = parentContext + job
        val completion = object : Resumable {
            override val context: ExecutionContext
                get() = jobContext

            override fun resumeWith(result: Any?) {
                job.resumeWithOutcome(result)
            }
        }
        val dispatcher = jobContext[ContextKeys.INTERCEPTOR] as? TaskDispatcher
        if (dispatcher == null) {
            start(block, ScopeHandle(jobContext), completion)
        } else {
            dispatcher.dispatch { start(block, ScopeHandle(jobContext), completion) }
        }
        return job
    }

    /** Runs the body to its first suspension; a body that ends at once completes [completion]. */
    @JvmStatic
    fun start(block: Function2<Any?, Any?, Any?>, receiver: Any?, completion: Resumable) {
        val outcome = try {
            block.invoke(receiver, completion)
        } catch (e: Throwable) {
            ErrorResult(e)
        }
        if (outcome !== SuspendMarker.COROUTINE_SUSPENDED) {
            completion.resumeWith(outcome)
        }
    }
}
