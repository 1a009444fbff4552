package unnamed

object ScopeUtils {
    /** Runs [block] in a scope of the caller's context, the caller resuming with its result. */
    @JvmStatic
    fun withScope(block: Function2<Any?, Any?, Any?>, continuation: Resumable): Any? =
        block.invoke(ScopeHandle(continuation.context), continuation)

    /** Cancels the scope's job and with it the coroutines started in it. */
    @JvmStatic
    fun cancelScope(scope: ScopeHandle) {
        val job = Jobs.jobOf(scope.context()) ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
        job.cancel()
    }
}
