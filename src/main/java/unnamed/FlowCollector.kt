package unnamed

/** Takes the values of a [DataFlow]; emit may suspend, returning the suspended marker. */
interface FlowCollector {
    fun emit(value: Any?, continuation: Resumable?): Any?
}
