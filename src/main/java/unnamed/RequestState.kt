package unnamed

/**
 * A request to run through a session: [send] is the suspend call `(session, continuation)` of
 * one attempt; at most [maxAttempts] attempts are made.
 */
class RequestState(@JvmField val send: Function2<Any?, Any?, Any?>, @JvmField val maxAttempts: Int)
