// Stand-in for the background Flutter engine that runs a Dart entrypoint without a UI. It records
// the entrypoint and arguments it is asked to run and keeps the channels registered on its
// messenger, through which a host or test plays the Dart side.
package unnamed

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger

class BackgroundEngine(@JvmField val context: Context?) {
    @JvmField val executor = Executor()
    @JvmField var destroyed = false

    init {
        last = this
    }

    fun destroy() {
        destroyed = true
    }

    class Executor {
        @JvmField val messenger = BinaryMessenger()
        @JvmField var entrypoint: EntrypointSpec? = null
        @JvmField var arguments: List<*>? = null

        fun run(entrypoint: EntrypointSpec, arguments: List<*>?) {
            this.entrypoint = entrypoint
            this.arguments = arguments
        }
    }

    companion object {
        // The engine most recently started, for the side that plays Dart.
        @JvmField var last: BackgroundEngine? = null
    }
}
