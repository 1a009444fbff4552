package unnamed

/** Marks a context whose thread-context state is kept by a [ThreadLocalCoroutine]; its own key. */
object ThreadContextMarker : ExecutionContext.Element {
    override val key: Any
        get() = this
}
