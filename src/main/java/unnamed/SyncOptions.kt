package unnamed

/** Options of one sync. */
class SyncOptions
