/*
 * Gives Kotlin and Java callers one static call that never returns normally, failing through
 * Errors.illegalState.
 */
package unnamed

object RemovalListener {
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = Errors.illegalState(message)
}
