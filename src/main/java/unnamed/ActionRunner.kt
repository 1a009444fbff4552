package unnamed

/** Runs the suspend action registered under an id; the caller resumes once it is done. */
class ActionRunner(private val actions: Map<Int, Function2<Any?, Any?, Any?>>) {
    fun perform(id: Int, continuation: Resumable): Any? {
        val action = actions[id] ?: throw IllegalArgumentException("No action with id $id")
        return action.invoke(ScopeHandle(continuation.context), continuation)
    }
}
