package unnamed

import android.util.Log

/**
 * A suspend lambda; [kind] picks the body. Kind 19 reports that a surface of the session config
 * in [target] was found closed ([extra] is the [SurfacesClosedError]).
 */
class IndexedSuspendLambda(
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
    completion: Resumable?,
    @JvmField val kind: Int,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    override fun create(completion: Resumable?, value: Any?): Resumable = IndexedSuspendLambda(target, extra, completion, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Resumable?, p1) as IndexedSuspendLambda).invokeSuspend(UnitValue.INSTANCE)

    override fun invokeSuspend(result: Any?): Any? {
        if (label != 0) {
            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
        }
        ResultChecks.throwOnFailure(result)
        val error = extra as SurfacesClosedError
        Log.w("CXCP", "Unavailable " + error.surface + ", the session config " + target + " is invalid")
        return UnitValue.INSTANCE
    }
}
