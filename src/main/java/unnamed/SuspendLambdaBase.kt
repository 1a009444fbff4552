package unnamed

/** A suspend lambda: [create] makes a fresh copy bound to a completion, which invoke then runs. */
abstract class SuspendLambdaBase(@JvmField val arity: Int, completion: Resumable?) : ContinuationImplBase(completion) {
    abstract fun create(completion: Resumable?, value: Any?): Resumable
}
