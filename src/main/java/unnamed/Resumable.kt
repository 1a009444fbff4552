package unnamed

/**
 * A continuation: what runs next once a suspended body gets its value. [resumeWith] takes the
 * value itself, or an [ErrorResult] for a failure.
 */
interface Resumable {
    val context: ExecutionContext

    fun resumeWith(result: Any?)
}
