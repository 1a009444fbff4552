package unnamed

/** A suspend lambda whose body is named execute. */
abstract class SuspendingBlock(arity: Int, completion: Resumable?) : SuspendLambdaBase(arity, completion) {
    abstract fun execute(result: Any?): Any?

    final override fun invokeSuspend(result: Any?): Any? = execute(result)
}
