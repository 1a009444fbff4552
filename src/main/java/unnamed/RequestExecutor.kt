package unnamed

import kotlin.jvm.internal.Ref

/**
 * Runs requests: each attempt suspends until its reply; a failed attempt is made again while
 * the request allows more attempts and the time limit has not passed. The state of a run lives
 * in a [SuspendContinuation], which calls back into [execute] when an attempt's reply arrives.
 */
class RequestExecutor {
    /**
     * Starts [request] in [session], or continues the run saved in [continuation] (the resume
     * call passes nulls). Gives the first successful reply, or throws the last failure. Only
     * [request], [session] and [timeoutMs] are read, on a first call; p4 to p11 are unused.
     */
    @Suppress("UNUSED_PARAMETER")
    fun execute(
        request: RequestState?,
        session: SessionState?,
        timeoutMs: Long?,
        p4: Any?,
        p5: Any?,
        p6: Any?,
        p7: Any?,
        p8: Any?,
        p9: Int,
        p10: Any?,
        p11: Any?,
        continuation: BaseContinuation,
    ): Any? {
        val frame: SuspendContinuation
        if (continuation is SuspendContinuation && (continuation.state and Int.MIN_VALUE) != 0) {
            frame = continuation
            frame.state -= Int.MIN_VALUE
        } else {
            frame = SuspendContinuation(this, continuation)
        }
        var reply: Any?
        when (frame.state) {
            0 -> {
                ResultChecks.throwOnFailure(frame.result)
                frame.request = request!!
                frame.session = session
                frame.timeoutMs = timeoutMs
                frame.holder = Ref.ObjectRef<Any?>()
                frame.startTime = TimePoint.now()
                frame.index = 0
                reply = null
            }
            1 -> reply = frame.result
            else -> Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
        }
        while (true) {
            if (frame.state == 1) {
                frame.endTime = TimePoint.now()
                if (reply !is ErrorResult) {
                    return reply
                }
                @Suppress("UNCHECKED_CAST")
                (frame.holder as Ref.ObjectRef<Any?>).element = reply.exception
                frame.index++
                val limit = frame.timeoutMs
                val outOfTime = limit != null && frame.startTime!!.millisUntil(frame.endTime!!) >= limit
                if (frame.index >= frame.request!!.maxAttempts || outOfTime) {
                    throw reply.exception
                }
            }
            frame.state = 1
            reply = try {
                frame.request!!.send.invoke(frame.session, frame)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
            if (reply === SuspendMarker.COROUTINE_SUSPENDED) {
                return reply
            }
        }
    }
}
