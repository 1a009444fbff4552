/*
 * One class serves as two suspend lambdas, chosen by $kind, which each constructor fixes. invoke
 * builds a fresh copy through create and runs invokeSuspend with Unit. label is 0 on the first run
 * and 1 after a resume; any other value is an error. Kind 0 asks the planner's requester for the
 * ids and flag and awaits the DeferredJob. Kind 1 writes the flag under a PrefKey built from the
 * name.
 */
package unnamed

import android.content.Context

// Kind 0 asks the scheduler and awaits the result;
// kind 1 writes the widget flag to the settings store.
class CoroutineLambda : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    @JvmField var label: Int = 0
    /**
     * create reads this to rebuild a copy of the same kind, so the arguments carry over into each
     * new run.
     */
    @JvmField val `$kind`: Int
    @JvmField val `$arg0`: Any?
    @JvmField val `$arg1`: Any?
    @JvmField val `$arg2`: Boolean

    constructor(planner: Planner?, completion: ContinuationBase?, flag: Boolean, ids: LinkedHashSet<*>?) : super(2, completion) {
        `$kind` = 0
        `$arg0` = planner
        `$arg2` = flag
        `$arg1` = ids
    }

    /**
     * The value argument is ignored; the copy starts with label 0, so every invoke begins at the
     * first step.
     */
    override fun create(completion: ContinuationBase?, value: Any?): ContinuationBase {
        when (`$kind`) {
            0 -> return CoroutineLambda(`$arg0` as Planner?, completion, `$arg2`, `$arg1` as LinkedHashSet<*>?)
            else -> return CoroutineLambda(`$arg0` as String?, `$arg1` as WidgetState?, `$arg2`, completion)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val scope = p1 as CoroutineScopeBase?
        val completion = p2 as ContinuationBase?
        when (`$kind`) {
            0 -> return (create(completion, scope) as CoroutineLambda).invokeSuspend(unit)
            else -> return (create(completion, scope) as CoroutineLambda).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        var finalValue: Any? = null
        when (`$kind`) {
            0 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    // On a resume, outcome holds the awaited value; throwOnFailure rethrows it if
                    // it is a failure, and otherwise it becomes the lambda's result.
                    if (state == 1) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val request: DeferredValue = Planner.requesterOf(`$arg0` as Planner?)
                        .request(`$arg1` as LinkedHashSet<*>?, `$arg2`)
                    // label is set before await, so a resume after a suspension enters the state 1
                    // branch instead of sending the request again.
                    label = 1
                    outcome = (request as DeferredJob).await(this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                // This returns either the awaited value, when await finished at once, or
                // COROUTINE_SUSPENDED, which tells the caller to wait for a resume.
                return outcome
            }
            else -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return finalValue
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val name = `$arg0` as String?
                    val key = PrefKey(name)
                    val context: Context? = (`$arg1` as WidgetState).context
                    // WidgetState's context must be set before this lambda runs; if it is null, an
                    // uninitialized-property error is raised.
                    if (context == null) {
                        NullChecks.throwUninitialized("context")
                        throw NullPointerException()
                    }
                    val store: PrefStore = WidgetPrefs.store(context)
                    val value = SetFlagLambda(key, `$arg2`, null)
                    // label is set before updateData, so if the update suspends, the resume goes
                    // straight to the failure check and then returns Unit.
                    label = 1
                    val edit = EditLambda(value, null, 1)
                    if ((store as PrefStoreImpl).updateData(edit, this) === suspended) {
                        return suspended
                    }
                }
                // Whether it ran straight through or was resumed, a successful kind 1 always
                // completes with Unit.
                finalValue = UnitValue.INSTANCE
                return finalValue
            }
        }
    }

    /**
     * This constructor selects kind 1; unlike the kind 0 constructor, it takes the completion as
     * its last argument.
     */
    constructor(name: String?, state: WidgetState?, flag: Boolean, completion: ContinuationBase?) : super(2, completion) {
        `$kind` = 1
        `$arg0` = name
        `$arg1` = state
        `$arg2` = flag
    }
}
