package unnamed

object ContinuationUtils {
    /** Starts a suspend function reference taking a receiver and the continuation. */
    @JvmStatic
    fun invokeWith(function: Function2<Any?, Any?, Any?>, receiver: Any?, continuation: Resumable): Any? =
        function.invoke(receiver, continuation)

    /** The continuation resumed through its context's dispatcher, if it has one. */
    @JvmStatic
    fun intercepted(continuation: Resumable): Resumable {
        val dispatcher = continuation.context[ContextKeys.INTERCEPTOR] as? TaskDispatcher ?: return continuation
        return object : Resumable {
            override val context: ExecutionContext
                get() = continuation.context

            override fun resumeWith(result: Any?) = dispatcher.dispatch { continuation.resumeWith(result) }
        }
    }
}
