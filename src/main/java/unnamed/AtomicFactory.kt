package unnamed

object AtomicFactory {
    /** A holder whose state starts at [initial] and changes by compare-and-set. */
    @JvmStatic
    fun create(initial: Any?): StateHolder = StateHolder(initial)
}
