/*
 * Decodes bytes as UTF-8, replacing malformed sequences with replacement characters.
 */
package unnamed

object ByteStrings {
    @JvmStatic
    fun toUtf8(bytes: ByteArray): String = String(bytes, Charsets.UTF_8)
}
