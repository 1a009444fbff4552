/*
 * Kotlin access to LogMessages.appendLevel: appends the level name, returns the text.
 */
package unnamed

object LogTags {
    fun appendLevel(level: LogLevel, prefix: StringBuilder): String = LogMessages.appendLevel(level, prefix)
}
