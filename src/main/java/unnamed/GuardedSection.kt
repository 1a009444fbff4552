package unnamed

/** Work run while a guard (such as a database transaction) is held. */
interface GuardedSection {
    fun execute2(): Any?
}
