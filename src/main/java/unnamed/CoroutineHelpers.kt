package unnamed

object CoroutineHelpers {
    /**
     * Runs [block] with [context] added to the caller's; when that context names another
     * dispatcher the block runs there and the caller resumes on its own.
     */
    @JvmStatic
    fun runIn(context: ExecutionContext, block: Function2<Any?, Any?, Any?>, continuation: Resumable): Any? {
        val newContext = continuation.context + context
        val dispatcher = context[ContextKeys.INTERCEPTOR] as? TaskDispatcher
        if (dispatcher == null || dispatcher === continuation.context[ContextKeys.INTERCEPTOR]) {
            return block.invoke(ScopeHandle(newContext), continuation)
        }
        val back = ContinuationUtils.intercepted(continuation)
        val completion = object : Resumable {
            override val context: ExecutionContext
                get() = newContext

            override fun resumeWith(result: Any?) = back.resumeWith(result)
        }
        dispatcher.dispatch { CoroutineLauncher.start(block, ScopeHandle(newContext), completion) }
        return SuspendMarker.COROUTINE_SUSPENDED
    }
}
