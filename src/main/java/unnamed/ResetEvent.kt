/*
 * A SessionEvent type without state; its class alone identifies it.
 */
package unnamed

class ResetEvent : SessionEvent
