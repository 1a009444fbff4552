package unnamed

/** Owns a task and completes it when the remote answer arrives. */
class CompletionSource {
    @JvmField
    val task = PendingTaskImpl()
}
