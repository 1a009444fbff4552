package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object TaskDispatchers {
    /** Runs tasks on the main thread. */
    @JvmField
    val mainExecutor = Executor { command -> Handler(Looper.getMainLooper()).post(command) }
}
