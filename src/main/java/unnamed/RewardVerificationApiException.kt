package unnamed

/** A failed reward verification call that says whether trying again may succeed. */
class RewardVerificationApiException(
    error: Error,
    message: String?,
    val isRetryable: Boolean,
) : ApiException(error, message)
