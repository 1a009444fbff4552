/*
 * Keeps one listener reference of any type, possibly null.
 */
package unnamed

class ListenerHolder(@JvmField val listener: Any?)
