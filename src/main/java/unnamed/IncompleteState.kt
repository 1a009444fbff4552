package unnamed

/** The state of a [CoroutineJob] that has not completed: the handlers to call when it does. */
class IncompleteState {
    @JvmField
    val handlers = ArrayList<(Any?) -> Unit>()
}
