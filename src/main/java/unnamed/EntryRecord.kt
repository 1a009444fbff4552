package unnamed

// One received entry, found by its key.
interface EntryRecord {
    fun getKey(): Any?
}
