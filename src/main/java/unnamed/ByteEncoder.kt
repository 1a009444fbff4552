package unnamed

object ByteEncoder {
    /** Each byte as [transform] writes it, joined by [separator]; [defaultsMask] marks the other options left at their defaults. */
    @JvmStatic
    fun join(bytes: ByteArray, separator: CharSequence, transform: Function1<Byte, CharSequence>, defaultsMask: Int): String =
        bytes.joinToString(separator, transform = transform)
}
