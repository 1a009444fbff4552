package unnamed

/** What a sync sends. */
enum class SyncType {
    ATTRIBUTES,
    OFFERINGS,
}
