package unnamed

/** Takes the events a finished request posts. */
fun interface PendingCallback {
    fun post(event: Any?)
}
