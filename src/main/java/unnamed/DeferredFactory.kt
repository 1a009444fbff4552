package unnamed

object DeferredFactory {
    /** A deferred that is already completed with [value]. */
    @JvmStatic
    fun completed(value: Any?): CoroutineJob {
        val job = CoroutineJob()
        job.complete(value)
        return job
    }
}
