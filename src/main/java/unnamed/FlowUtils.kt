/*
 * Returns the first flow value that a predicate accepts. The collector records the match and
 * throws a CollectionAbort it owns to stop the flow. finish accepts only that abort, rethrows
 * other failures and throws NoSuchElementException when nothing matched. finish runs at once when
 * collect returns, or through the frame's invokeSuspend after a suspension.
 */
package unnamed

object FlowUtils {
    private val NO_VALUE = Any()

    /** Gives the first value of [flow] that [predicate] accepts, then stops collecting it. */
    @JvmStatic
    fun firstMatching(flow: DataFlow, predicate: Function2<Any?, Any?, Any?>, continuation: Resumable): Any? {
        var found: Any? = NO_VALUE
        val collector = object : FlowCollector {
            override fun emit(value: Any?, continuation: Resumable?): Any? {
                // Only a result equal to true is a match; anything else lets collection go on.
                if (predicate.invoke(value, continuation) == true) {
                    found = value
                    throw CollectionAbort(this)
                }
                return UnitValue.INSTANCE
            }
        }
        val finish = { result: Any? ->
            val failure = (result as? ErrorResult)?.exception
            if (failure != null && !(failure is CollectionAbort && failure.owner === collector)) {
                throw failure
            }
            if (found === NO_VALUE) {
                throw NoSuchElementException("Expected at least one element matching the predicate")
            }
            found
        }
        val frame = object : ContinuationImplBase(continuation) {
            override fun invokeSuspend(result: Any?): Any? = finish(result)
        }
        val outcome = try {
            flow.collect(collector, frame)
        } catch (e: Throwable) {
            ErrorResult(e)
        }
        if (outcome === SuspendMarker.COROUTINE_SUSPENDED) {
            return outcome
        }
        return finish(outcome)
    }
}
