package unnamed

/** What an account request came to: success, error, pending on a task, or a plain status. */
sealed interface AccountResult
