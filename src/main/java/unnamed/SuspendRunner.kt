/*
 * Runs one suspend call as a restartable lambda over a receiver and an int argument. Modes 0 and 1
 * call ActionRunner.perform(argument). Mode 2 awaits the DeferredValue at index argument in a
 * JobRegistry's entries and returns its value. invoke makes a fresh copy through create, bound to
 * the given completion, and starts it with UnitMarker.INSTANCE. label records the resume point: 0
 * on first entry, 1 after a suspension.
 */
package unnamed

import kotlin.jvm.functions.Function2

class SuspendRunner : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    // Selects which suspend call runs; the JobRegistry constructor always uses 2.
    val mode: Int
    val receiver: Any?
    val argument: Int

    constructor(
        runner: ActionRunner,
        argument: Int,
        completion: ContinuationHandle?,
        mode: Int
    ) : super(2, completion) {
        this.mode = mode
        receiver = runner
        this.argument = argument
    }

    constructor(
        registry: JobRegistry,
        completion: ContinuationHandle?,
        argument: Int
    ) : super(2, completion) {
        mode = 2
        receiver = registry
        this.argument = argument
    }

    /**
     * p1 must be a ScopeHandle; every mode takes the same path through create and invokeSuspend.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as ScopeHandle
        val completion = p2 as ContinuationHandle?

        return when (mode) {
            0 -> {
                (create(completion, scope) as SuspendRunner).invokeSuspend(UnitMarker.INSTANCE)
            }
            1 -> {
                (create(completion, scope) as SuspendRunner).invokeSuspend(UnitMarker.INSTANCE)
            }
            else -> {
                (create(completion, scope) as SuspendRunner).invokeSuspend(UnitMarker.INSTANCE)
            }
        }
    }

    /**
     * The copy keeps mode, receiver and argument, so a resumed run calls the same target.
     */
    override fun create(completion: ContinuationHandle?, value: Any?): ContinuationHandle {
        return when (mode) {
            0 -> SuspendRunner(receiver as ActionRunner, argument, completion, 0)
            1 -> SuspendRunner(receiver as ActionRunner, argument, completion, 1)
            else -> SuspendRunner(receiver as JobRegistry, completion, argument)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (mode) {
            0, 1 -> {
                val r = SuspendMarker.COROUTINE_SUSPENDED

                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)

                        label = 1

                        // label is set to 1 before the call, so a later resume goes straight to
                        // the result check. If perform returns COROUTINE_SUSPENDED, that marker is
                        // passed up instead of Unit.
                        if ((receiver as ActionRunner).perform(argument, this) === r) {
                            return r
                        }
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                    }

                    else -> {
                        RemovalListener.throwIllegalState("call to 'resume' before 'invoke' with coroutine")

                        return null
                    }
                }

                UnitMarker.INSTANCE
            }
            else -> {
                val r = SuspendMarker.COROUTINE_SUSPENDED

                val value = when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)

                        // Like modes 0 and 1, label moves to 1 before await. A suspended await
                        // returns the marker, and on resume the delivered result becomes the
                        // value.
                        val deferred: DeferredValue = JobRegistry.entriesOf(receiver as JobRegistry).deferredAt(argument)

                        label = 1

                        (deferred as DeferredImpl).await(this)
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)

                        result
                    }

                    else -> {
                        RemovalListener.throwIllegalState("call to 'resume' before 'invoke' with coroutine")

                        null
                    }
                }

                if (value === r) {
                    r
                } else {
                    value
                }
            }
        }
    }

    /**
     * Starts at 0 for a fresh copy. Any value other than 0 or 1 on entry makes invokeSuspend throw
     * through throwIllegalState.
     */
    var label: Int = 0
}
