package unnamed

/** Checks on the value a continuation is resumed with: a failure is an [ErrorResult]. */
object ResultChecks {
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is ErrorResult) {
            throw result.exception
        }
    }

    @JvmStatic
    fun throwIfFailure(result: Any?) = throwOnFailure(result)
}
