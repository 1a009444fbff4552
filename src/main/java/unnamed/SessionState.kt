package unnamed

/** The session a request runs in. */
class SessionState(@JvmField val id: String?)
