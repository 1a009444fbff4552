package unnamed

/** An action kept to run later. */
fun interface DeferredAction {
    fun invoke()
}
