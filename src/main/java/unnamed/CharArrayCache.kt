package unnamed

/** Pool of output arrays reused by encodeToString; guarded by its own monitor. */
object CharArrayCache {
    const val MAX_CHARS = 128 * 1024

    @JvmField
    val arrays = ArrayDeque<CharArray>()

    @JvmField
    var charCount = 0
}
