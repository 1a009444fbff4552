package unnamed

/** A value computed by [initializer] on first access, once, under a lock. */
class LazyValue(initializer: Function0<Any?>) : Lazy<Any?> by lazy(initializer)
