package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration

/**
 * Runs the purchases work on its executor. started guards the one-time start task, which the
 * settings can disable; rateLimit bounds how often attributes and offerings are synced.
 */
class PurchasesOrchestrator(
    val state: State,
    val rateLimit: RateLimit,
    private val executor: Executor,
) {
    class Settings(val disabled: Boolean)

    class State(val settings: Settings)

    class RateLimit(val maxCalls: Int, val period: Duration)

    val started = AtomicBoolean(false)

    fun post(task: Runnable) {
        executor.execute(task)
    }
}
