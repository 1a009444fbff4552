/*
 * Returns the first value a flow emits, written as a resumable state machine: label 0 starts
 * collecting, and label 1 finishes after the flow suspended and resumed. The ref holding the value
 * and the collector are stored in the frame so a resume can find them. A CollectionAbort owned by
 * that collector ends collection without error.
 */
package unnamed

import kotlin.jvm.internal.Ref

object FlowOps {
    /**
     * Compared by identity, so a null first value is still returned.
     */
    private val NO_VALUE = Any()

    /**
     * Gives the first value of [flow], then stops collecting it. On a resume [flow] is null and
     * the collection state comes from [continuation], a [ContinuationState] this call made.
     */
    @JvmStatic
    fun collectInto(flow: DataFlow?, continuation: Resumable): Any? {
        val frame: ContinuationState
        // A set high bit marks a resume of this frame; clearing it leaves label 0 or 1.
        if (continuation is ContinuationState && (continuation.label and Int.MIN_VALUE) != 0) {
            frame = continuation
            frame.label -= Int.MIN_VALUE
        } else {
            frame = ContinuationState(continuation)
        }
        val ref: Ref.ObjectRef<Any?>
        when (frame.label) {
            0 -> {
                ResultChecks.throwOnFailure(frame.result)
                ref = Ref.ObjectRef()
                ref.element = NO_VALUE
                val collector = CollectorAdapter(3, ref)
                frame.ref = ref
                frame.`$scope` = collector
                frame.label = 1
                try {
                    if (flow!!.collect(collector, frame) === SuspendMarker.COROUTINE_SUSPENDED) {
                        return SuspendMarker.COROUTINE_SUSPENDED
                    }
                } catch (e: CollectionAbort) {
                    // An abort from another collector belongs to an outer collection, so it
                    // propagates.
                    if (e.owner !== collector) {
                        throw e
                    }
                }
            }
            1 -> {
                ref = frame.ref!!
                try {
                    ResultChecks.throwOnFailure(frame.result)
                } catch (e: CollectionAbort) {
                    if (e.owner !== frame.`$scope`) {
                        throw e
                    }
                }
            }
            else -> Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
        }
        if (ref.element === NO_VALUE) {
            throw NoSuchElementException("Expected at least one element")
        }
        return ref.element
    }
}
