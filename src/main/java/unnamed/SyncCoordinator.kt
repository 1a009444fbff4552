package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

/** Records the values last synced for each [SyncType], on [worker] (ListSync's writer by default). */
class SyncCoordinator(private val worker: Executor = ListSync.WRITER) {
    @JvmField
    val synced = ConcurrentHashMap<SyncType, Map<*, *>>()

    companion object {
        /** Starts a sync of [values]; the returned job completes once they are recorded. */
        @JvmStatic
        fun startSync(coordinator: SyncCoordinator?, type: SyncType?, values: Map<*, *>?, options: SyncOptions?, continuation: Resumable?): Any? {
            val key = type!!
            val done = CoroutineJob()
            coordinator!!.worker.execute {
                coordinator.synced[key] = values ?: emptyMap<Any?, Any?>()
                done.complete(UnitValue.INSTANCE)
            }
            return done
        }
    }
}
