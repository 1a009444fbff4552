/*
 * A single-method listener, usable as a lambda, taking an UpdateEvent that may be null.
 */
package unnamed

fun interface UpdateListener {
    fun onUpdate(event: UpdateEvent?)
}
