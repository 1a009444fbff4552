package unnamed

import kotlin.coroutines.Continuation

// Passes a stored value and the caller's continuation to the wrapped suspending transform.
class TransformAdapter(
    @JvmField val function: Function2<Any?, Any?, Any?>?,
    completion: Continuation<Any?>?,
    kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(value: Any?, continuation: Any?): Any? = function!!.invoke(value, continuation)
}
