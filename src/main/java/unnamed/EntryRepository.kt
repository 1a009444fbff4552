package unnamed

/** The entries received for requests, by key; [settings] says where they come from. */
class EntryRepository(@JvmField val settings: Any?) {
    @JvmField
    val entries = LinkedHashMap<Any?, Any?>()

    @JvmField
    var lastRequest: Any? = null

    companion object {
        /** Stores the entries a request received; [error] and [mask] are unused. */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun update(repository: EntryRepository, request: Any?, received: Map<*, *>, error: Any?, mask: Int) {
            synchronized(repository) {
                repository.entries.putAll(received)
                repository.lastRequest = request
            }
        }
    }
}
