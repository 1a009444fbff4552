package unnamed

/** What a store request returned. */
class ReceivedData(val value: Any?)
