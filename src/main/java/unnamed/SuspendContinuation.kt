/*
 * Holds the resumed result and the saved locals of a suspended RequestExecutor.execute call.
 * invokeSuspend stores the result, sets the sign bit of state, and re-enters execute with itself
 * as the last argument and every other argument null or 0.
 */
package unnamed

import kotlin.jvm.internal.Ref

class SuspendContinuation(
    val owner: RequestExecutor,
    completion: BaseContinuation
) : BaseContinuation(completion) {
    var startTime: TimePoint? = null
    var endTime: TimePoint? = null
    var session: SessionState? = null
    var timeoutMs: Long? = null
    var holder: Ref.ObjectRef<*>? = null
    var request: RequestState? = null
    var index: Int = 0

    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result

        state = state or Int.MIN_VALUE

        return owner.execute(null, null, null, null, null, null, null, null, 0, null, null, this)
    }
}
