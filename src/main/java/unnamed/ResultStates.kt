package unnamed

object ResultStates {
    /** The result a completed job's state resumes its caller with: the value or the failure. */
    @JvmStatic
    fun toState(state: Any?): Any? {
        check(state !is IncompleteState) { "Job is not completed" }
        return state
    }
}
