package unnamed

object ResumeSupport {
    /**
     * When [context] is marked with [ThreadContextMarker], finds the [ThreadLocalCoroutine] that
     * [continuation] completes into and makes it keep [oldState], so that it, not the caller,
     * restores the thread once the coroutine completes. Null when there is none.
     */
    @JvmStatic
    fun undispatchedCompletion(continuation: Resumable, context: ExecutionContext, oldState: Any?): ThreadLocalCoroutine? {
        if (context[ThreadContextMarker] == null) {
            return null
        }
        var frame: Any? = continuation
        while (frame is ContinuationImplBase) {
            frame = frame.completion
            if (frame is ThreadLocalCoroutine) {
                frame.setThreadLocalContext(context, oldState)
                return frame
            }
        }
        return null
    }
}
