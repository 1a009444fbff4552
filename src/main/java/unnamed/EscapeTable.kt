package unnamed

/**
 * For each char below 93: 0 copies it as is, 1 writes [replacements] for it, any other value is
 * the char written after a backslash.
 */
object EscapeTable {
    @JvmField
    val markers = ByteArray(93)

    @JvmField
    val replacements = arrayOfNulls<String>(93)

    init {
        for (c in 0 until 32) {
            markers[c] = 1
            replacements[c] = "\\u" + Integer.toHexString(c).padStart(4, '0')
        }
        markers['\b'.code] = 'b'.code.toByte()
        markers['\t'.code] = 't'.code.toByte()
        markers['\n'.code] = 'n'.code.toByte()
        markers[0x0c] = 'f'.code.toByte()
        markers['\r'.code] = 'r'.code.toByte()
        markers['"'.code] = '"'.code.toByte()
        markers['\\'.code] = '\\'.code.toByte()
    }
}
