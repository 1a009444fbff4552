package unnamed

/** A result answered from the cache instead of fetched anew. */
class CachedResult(val value: Any?) : ResultValue
