package unnamed

/** A suspend lambda whose body is named invokeSuspended. */
abstract class SuspendBlock(arity: Int, completion: Resumable?) : SuspendLambdaBase(arity, completion) {
    abstract fun invokeSuspended(result: Any?): Any?

    final override fun invokeSuspend(result: Any?): Any? = invokeSuspended(result)
}
