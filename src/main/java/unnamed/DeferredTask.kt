package unnamed

import java.util.concurrent.ExecutionException
import kotlin.jvm.internal.Ref

/**
 * Work run later; [kind] picks the body. Kind 22 is the one-time start task of a
 * [PurchasesOrchestrator], recording in [second] that it ran; kind 12 sends the result of an
 * [AccountPending] (in [second]) to the sink in [first] once its task has completed.
 */
class DeferredTask(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            22 -> (second as Ref.BooleanRef).element = true
            else -> {
                val sink = first as ResultSink
                val pending = second as AccountPending
                // A task that failed sends nothing.
                val result = try {
                    pending.task.get()
                } catch (e: ExecutionException) {
                    return
                }
                LogMessageRunnable(18, ResultBridge(sink), result).invoke()
            }
        }
    }
}
