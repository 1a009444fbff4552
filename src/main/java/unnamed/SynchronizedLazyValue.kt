package unnamed

/** A lazy value created once, under a lock, by its initializer. */
class SynchronizedLazyValue(initializer: () -> Any?) : Lazy<Any?> by lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
