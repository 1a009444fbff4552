package unnamed

// Maps a value to a future of the next result.
interface FutureTransform {
    fun apply(value: Any?): PendingResult
}
