package unnamed

/** A continuation that hands its result (a value or an [ErrorResult]) to [function]. */
class ContinuationAdapter(@JvmField val function: Function1<Any?, Any?>) : Resumable {
    override val context: ExecutionContext
        get() = ExecutionContext.EMPTY

    override fun resumeWith(result: Any?) {
        function.invoke(result)
    }
}
