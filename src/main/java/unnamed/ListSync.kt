package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Keeps the latest lists of a sync: all items, the keys just updated, and all keys. Updates are
 * written in order on [writer], so a caller gets a pending job that completes once its lists are
 * in place.
 */
class ListSync(private val writer: Executor = WRITER) {
    @Volatile
    @JvmField
    var all: List<*>? = null

    @Volatile
    @JvmField
    var updatedKeys: List<*>? = null

    @Volatile
    @JvmField
    var allKeys: List<*>? = null

    /** Queues the lists for writing; the returned job completes once they are stored. */
    fun updateLists(all: List<*>?, updatedKeys: List<*>?, allKeys: List<*>?): CoroutineJob {
        val done = CoroutineJob()
        writer.execute {
            synchronized(this) {
                this.all = all
                this.updatedKeys = updatedKeys
                this.allKeys = allKeys
            }
            done.complete(UnitValue.INSTANCE)
        }
        return done
    }

    companion object {
        /** One background thread shared by all stores, so updates keep their order. */
        @JvmField
        val WRITER: Executor = Executors.newSingleThreadExecutor { task -> Thread(task, "list-sync").apply { isDaemon = true } }

        @JvmStatic
        fun storeOf(sync: ListSync?): ListSync = sync!!
    }
}
