package unnamed

/** Holds a lazy value that a later step forces. */
class LazyHolder(@JvmField val lazyValue: Lazy<*>)
