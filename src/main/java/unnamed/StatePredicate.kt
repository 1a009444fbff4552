package unnamed

import kotlin.coroutines.Continuation

/**
 * A suspending test on the values of a state flow, taking the value and the caller's
 * continuation. Kind 4 waits for a camera open to settle: it accepts the first value that is an
 * [Outcome].
 */
class StatePredicate(
    @JvmField val arity: Int,
    @JvmField val completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(value: Any?, continuation: Any?): Any? = value is Outcome
}
