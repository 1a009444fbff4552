/*
 * Tells whether text is empty or holds only whitespace characters.
 */
package unnamed

object StringUtil {
    @JvmStatic
    fun isBlank(text: String): Boolean = text.isBlank()
}
