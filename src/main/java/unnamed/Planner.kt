package unnamed

// Sends a planning request for a set of ids; CoroutineLambda kind 0 awaits its answer.
abstract class Planner {
    abstract fun request(ids: LinkedHashSet<*>?, flag: Boolean): DeferredValue

    companion object {
        fun requesterOf(planner: Planner?): Planner = planner!!
    }
}
