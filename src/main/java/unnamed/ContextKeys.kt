package unnamed

object ContextKeys {
    /** The key of the dispatcher a context's continuations resume on. */
    @JvmField
    val INTERCEPTOR = Any()
}
