package unnamed

/** Thread-safety of a lazy value, as in [LazyThreadSafetyMode]. */
enum class LazyMode(@JvmField val threadSafety: LazyThreadSafetyMode) {
    SYNCHRONIZED(LazyThreadSafetyMode.SYNCHRONIZED),
    PUBLICATION(LazyThreadSafetyMode.PUBLICATION),
    NONE(LazyThreadSafetyMode.NONE),
}
