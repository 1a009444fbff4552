package unnamed

/** The current connection, made from the source a successful connect gave. */
class ConnectionHandle(@JvmField val source: ConnectionSource?)
