/*
 * Asks DiagnosticsLogger whether a given level and tag would be logged.
 */
package unnamed

object LogGate {
    fun isLoggable(level: Int, tag: String): Boolean = DiagnosticsLogger.isLoggable(level, tag)
}
