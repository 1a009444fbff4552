package unnamed

import java.util.concurrent.Executor

/** Runs resumed continuations on an executor; a context holds it under [ContextKeys.INTERCEPTOR]. */
open class TaskDispatcher(@JvmField val executor: Executor) : ExecutionContext.Element {
    override val key: Any
        get() = ContextKeys.INTERCEPTOR

    fun dispatch(block: Runnable) = executor.execute(block)
}
