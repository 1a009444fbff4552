package unnamed

object Base32Alphabet {
    /** Writes a byte as two lowercase hex digits. */
    @JvmField
    val formatter: Function1<Byte, CharSequence> = { String.format("%02x", it) }
}
