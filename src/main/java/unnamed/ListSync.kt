package unnamed

/** Keeps the latest lists of a sync: all items, the keys just updated, and all keys. */
class ListSync {
    @Volatile
    @JvmField
    var all: List<*>? = null

    @Volatile
    @JvmField
    var updatedKeys: List<*>? = null

    @Volatile
    @JvmField
    var allKeys: List<*>? = null

    /** Stores the lists; the returned job is complete once they are in place. */
    fun updateLists(all: List<*>?, updatedKeys: List<*>?, allKeys: List<*>?): CoroutineJob {
        synchronized(this) {
            this.all = all
            this.updatedKeys = updatedKeys
            this.allKeys = allKeys
        }
        return CoroutineJob().also { it.complete(UnitValue.INSTANCE) }
    }

    companion object {
        @JvmStatic
        fun storeOf(sync: ListSync?): ListSync = sync!!
    }
}
