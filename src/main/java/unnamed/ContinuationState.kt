/*
 * A continuation frame for FlowOps.collectInto: on resume it stores the result, marks the label,
 * and re-enters collectInto with itself so that collection continues from its saved state.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ContinuationState(completion: ContinuationBase?) : ContinuationImplBase(completion) {
    @JvmField var ref: Ref.ObjectRef<Any?>? = null
    @JvmField var `$scope`: CollectorAdapter? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The label's top bit marks a resume after a suspension.
        label = label or Int.MIN_VALUE
        return FlowOps.collectInto(null, this)
    }
}
