package unnamed

/** The open attempt's callback marker; kind picks which caller it reports to. */
class OpenCallback(@JvmField val kind: Int)
