/*
 * Throwing helpers; fail throws the same IllegalStateException as illegalState.
 */
package unnamed

object Errors {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun fail(message: String): Nothing = illegalState(message)
}
