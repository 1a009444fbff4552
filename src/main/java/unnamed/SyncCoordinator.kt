package unnamed

import java.util.concurrent.ConcurrentHashMap

/** Records the values last synced for each [SyncType]. */
class SyncCoordinator {
    @JvmField
    val synced = ConcurrentHashMap<SyncType, Map<*, *>>()

    companion object {
        /** Starts a sync of [values]; the returned job is complete once they are recorded. */
        @JvmStatic
        fun startSync(coordinator: SyncCoordinator?, type: SyncType?, values: Map<*, *>?, options: SyncOptions?, continuation: Resumable?): Any? {
            coordinator!!.synced[type!!] = values ?: emptyMap<Any?, Any?>()
            return CoroutineJob().also { it.complete(UnitValue.INSTANCE) }
        }
    }
}
