package unnamed

/** Runs a refresh action as a job of its scope; [job] is the latest run. */
class Refresher(@JvmField val scope: ScopeHandle, @JvmField val action: Function2<Any?, Any?, Any?>) {
    @JvmField
    @Volatile
    var job: CoroutineJob = DeferredFactory.completed(UnitValue.INSTANCE)

    companion object {
        /** Starts a new run and waits for it to finish; the caller checks that none is running. */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun refresh(refresher: Refresher, force: Boolean, continuation: Resumable?): Any? {
            val job = CoroutineLauncher.launch(refresher.scope, null, null, refresher.action, 3)
            refresher.job = job
            return job.awaitDone(continuation!!)
        }
    }
}
