package unnamed

// Maps a value to the future of its result.
fun interface AsyncMapper {
    fun invoke(value: Any?): Any?
}
