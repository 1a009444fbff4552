/*
 * A Runnable with six untyped slots whose work depends on kind. Kind 0 passes five slots to
 * EntryProcessor.process. Any other kind starts a BackgroundEngine, registers the "msp/widget_bg"
 * Flutter channel with a handler that holds a once-only finish callback, and runs a Dart
 * entrypoint with two string arguments. It also posts the same finish callback as a timeout.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Handler
import com.multistopplanner.app.WidgetActionReceiver
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref

class WidgetBackgroundTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (first as EntryProcessor).process(
                    second as ProcessorInput?,
                    third as ProcessorInput?,
                    fourth as ProcessorSink?,
                    fifth as ProcessorSink?,
                    sixth as Map.Entry<*, *>?
                )
                return
            }
            else -> {
                // In the widget branch, the slots are the context, the loader state, two string
                // arguments, the handler and the broadcast's pending result.
                val context = first as Context
                val loader = second as LoaderState
                val args = arrayOf(third as String?, fourth as String?)
                val handler = fifth as Handler
                val result = sixth as BroadcastReceiver.PendingResult
                val receiverMarker = WidgetActionReceiver.companionField
                val engine = BackgroundEngine(context)
                // This flag is shared by the one finish callback given to both the channel handler
                // and the delayed post, so teardown happens only once.
                val finished = Ref.BooleanRef()
                val finish = CameraFactoryProvider(finished, engine, context, result)
                val executor = engine.executor
                // The channel is registered before executor.run starts the entrypoint, so the Dart
                // side can reach a handler as soon as it runs.
                MethodChannel(executor.messenger, "msp/widget_bg").b(ChannelHandler(12, handler, finish))
                executor.run(
                    EntrypointSpec(
                        loader.config.bundlePath as String?,
                        "package:msp_mobile/core/notifications.dart",
                        "widgetMarkInBackground"
                    ),
                    ArrayHelpers.toList(args)
                )
                // Hard stop after 25 s; a second finish is ignored.
                handler.postDelayed(FunctionRunnable(finish, 0), 25000L)
                return
            }
        }
    }
}
