package unnamed

/** A coroutine scope: the context (job, dispatcher) that coroutines started in it run with. */
open class ScopeHandle(@JvmField val coroutineContext: ExecutionContext) {
    fun context(): ExecutionContext = coroutineContext
}
