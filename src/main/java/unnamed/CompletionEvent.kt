package unnamed

/** The outcome of a finished operation (a value or an [ErrorResult]), to hand to its waiter. */
class CompletionEvent(@JvmField val outcome: Any?)
