/*
 * Keeps the latest value under the instance lock, along with a version that each publish raises.
 * Collectors compare the last version they saw against it, so values published between two reads
 * collapse into the latest.
 */
package unnamed

/**
 * A hot flow holding its latest value: a collector gets the current value (if one was pushed)
 * and then each newer one; one that falls behind skips to the latest. It never completes.
 */
class MutableDataFlow(initial: Any? = NONE) : DataFlow {
    private var current: Any? = initial
    /**
     * Starting at 0 with no value makes a new collector (seen 0) wait for the first publish; a
     * real initial value starts at 1, so a new collector emits it at once.
     */
    private var version = if (initial === NONE) 0 else 1
    private val waiting = ArrayList<Resumable>()

    val value: Any?
        get() = synchronized(this) { current.takeIf { it !== NONE } }

    fun publish(value: Any?) {
        val wake: List<Resumable>
        synchronized(this) {
            current = value
            version++
            wake = ArrayList(waiting)
            waiting.clear()
        }
        // Resuming happens after the lock is released and the waiting list is cleared, so a
        // collector that suspends again joins a fresh list.
        for (collector in wake) {
            ContinuationUtils.intercepted(collector).resumeWith(UnitValue.INSTANCE)
        }
    }

    /** Publishes [value]; never suspends. */
    fun push(value: Any?, continuation: Resumable?): Any? {
        publish(value)
        return UnitValue.INSTANCE
    }

    override fun collect(collector: FlowCollector, continuation: Resumable): Any? =
        Collection(collector, continuation).invokeSuspend(UnitValue.INSTANCE)

    private inner class Collection(val collector: FlowCollector, completion: Resumable) : ContinuationImplBase(completion) {
        private var seen = 0

        override fun invokeSuspend(result: Any?): Any? {
            ResultChecks.throwOnFailure(result)
            while (true) {
                val next: Any?
                synchronized(this@MutableDataFlow) {
                    if (seen == version) {
                        waiting.add(this)
                        return SuspendMarker.COROUTINE_SUSPENDED
                    }
                    seen = version
                    next = current
                }
                if (collector.emit(next, this) === SuspendMarker.COROUTINE_SUSPENDED) {
                    return SuspendMarker.COROUTINE_SUSPENDED
                }
            }
        }
    }

    companion object {
        private val NONE = Any()
    }
}
