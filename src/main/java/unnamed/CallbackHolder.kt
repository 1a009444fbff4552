/*
 * Wraps one callback reference, which may be null, as a public field.
 */
package unnamed

class CallbackHolder(@JvmField val callback: Any?)
