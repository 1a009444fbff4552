/*
 * Treats the inherited buffer as a CharArray and, on release, puts it back into the shared pool
 * while the pool's total size stays under its cap.
 */
package unnamed

/** A [CharArrayWriter] whose array comes from, and goes back to, [CharArrayCache]. */
class CharBufferWriter(capacity: Int) : CharArrayWriter(capacity) {
    var array: CharArray
        get() = buffer as CharArray
        set(value) {
            buffer = value
        }

    fun release() {
        val released = array
        synchronized(CharArrayCache) {
            // The cap is strict. For example, with 130,000 chars pooled, a 1,000-char array is
            // kept (131,000 < 131,072), while a 2,000-char array is dropped.
            if (CharArrayCache.charCount + released.size < CharArrayCache.MAX_CHARS) {
                CharArrayCache.charCount += released.size
                CharArrayCache.arrays.addLast(released)
            }
        }
    }
}
