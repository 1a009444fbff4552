/*
 * A session event that carries the id of its session, which may be null.
 */
package unnamed

class StartedEvent(@JvmField val sessionId: String?) : SessionEvent
