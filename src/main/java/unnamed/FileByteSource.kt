package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileByteSource(@JvmField val file: File) : ReadScope {
    @JvmField
    val closed = AtomicBoolean(false)

    /**
     * Parses the file; if it cannot be opened, retries once when it exists and
     * otherwise returns an empty result.
     */
    open suspend fun readData(): ReadResult {
        // After close, every read fails.
        check(!closed.get()) { "This scope has already been closed." }
        try {
            return FileInputStream(file).use { StreamParser.parse(it) }
        } catch (e: FileNotFoundException) {
            // Retried once only if the file exists, for example when it appeared after the first
            // open failed; a missing file gives an empty result.
            if (file.exists()) {
                return FileInputStream(file).use { StreamParser.parse(it) }
            }
            return ReadResult(true)
        }
    }

    final override fun close() {
        closed.set(true)
    }
}
