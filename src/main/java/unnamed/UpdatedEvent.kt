/*
 * A SessionEvent carrying only a session id, which may be null.
 */
package unnamed

class UpdatedEvent(@JvmField val sessionId: String?) : SessionEvent
