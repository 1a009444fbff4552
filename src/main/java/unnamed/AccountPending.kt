package unnamed

import java.util.concurrent.CompletableFuture

/** The result is not known until the task completes. */
class AccountPending(val task: CompletableFuture<*>) : AccountResult
