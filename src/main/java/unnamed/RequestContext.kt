package unnamed

/** A request's parameters, kept for the messages logged about it. */
class RequestContext(@JvmField val params: Any?)
