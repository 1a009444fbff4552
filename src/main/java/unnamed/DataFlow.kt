package unnamed

/** A flow of values: collect feeds them to the collector and suspends while it waits for more. */
interface DataFlow {
    fun collect(collector: FlowCollector, continuation: Resumable): Any?
}
