package unnamed

/** Observes a stream: each value through [onValue], a failure through [onError]. */
interface ValueSink {
    fun onValue(o: Any?)

    fun onError(e: Throwable)

    fun invoke(o: Any?) = onValue(o)
}
