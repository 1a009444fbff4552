package unnamed

import java.util.concurrent.CancellationException

/** Thrown by a collector to stop collecting; [owner] tells whose abort it is. */
class CollectionAbort(@JvmField val owner: FlowCollector) : CancellationException("Flow was aborted, no more elements needed")
