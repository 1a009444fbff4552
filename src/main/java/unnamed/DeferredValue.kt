package unnamed

/** A value that becomes ready later; awaiting it suspends the caller until then. */
interface DeferredValue {
    /** The value (or a thrown failure) when ready, else [SuspendMarker.COROUTINE_SUSPENDED]. */
    fun await(continuation: Resumable): Any?
}
