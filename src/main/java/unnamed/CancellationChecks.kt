/*
 * A null signal counts as not cancelled.
 */
package unnamed

import android.os.CancellationSignal

object CancellationChecks {
    @JvmStatic
    fun isCancelled(signal: CancellationSignal?): Boolean = signal != null && signal.isCanceled
}
