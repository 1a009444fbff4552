package unnamed

/** A result kept from an earlier run. */
class StoredResult(val value: Any?) : ResultValue
