package unnamed

/** What a connection is opened from. */
interface ConnectionSource
