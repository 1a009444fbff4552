package unnamed

/** Carries account results to the channel they are sent on. */
class ResultBridge(val channel: ResultSink)
