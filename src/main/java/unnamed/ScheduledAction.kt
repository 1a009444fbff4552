/*
 * Single-method interface, so Kotlin lambdas convert to it directly.
 */
package unnamed

fun interface ScheduledAction {
    fun run()
}
