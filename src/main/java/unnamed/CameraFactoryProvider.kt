/*
 * Lazily produces one of three values for the camera and widget code, chosen by kind. Each
 * constructor fixes kind and places its arguments in the untyped first, second and third slots and
 * in context. invoke casts those slots back in the same order. Kinds 0 and 1 time their work with
 * elapsedRealtimeNanos inside a trace section. Kind 2 checks and sets a shared BooleanRef, so its
 * teardown runs on the first call only.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import com.multistopplanner.app.NextStopWidget
import com.multistopplanner.app.WidgetActionReceiver
import java.util.Locale
import kotlin.jvm.internal.Ref

// Kind 0 builds the CameraFactoryAdapter component, kind 1 creates the CameraPipe,
// kind 2 finishes the widget action's background work once.
class CameraFactoryProvider : Function0<Any?> {
    /**
     * Set only by the constructors, to 0, 1 or 2, and read only by invoke's when; any value other
     * than 0 or 1 takes the widget teardown branch.
     */
    @JvmField val kind: Int
    /**
     * Used by all three kinds: kind 0 hands it to the adapter builder, kind 1 resolves it through
     * ContextResolver, and kind 2 passes it to WidgetUpdater.updateAll.
     */
    @JvmField val context: Context?
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(providerConfig: CameraProviderConfig?, context: Context?, executorConfig: ExecutorConfig?, sink: CameraEventSink?) {
        // The order here must match invoke's kind 1 casts: second is the provider config, first is
        // the executor config and third is the optional sink.
        kind = 1
        this.second = providerConfig
        this.context = context
        this.first = executorConfig
        this.third = sink
    }

    /**
     * The return type depends on kind: kind 0 returns a CameraFactoryComponent, kind 1 returns a
     * CameraPipeHandle and kind 2 returns UnitValue, so a caller must know the kind before
     * casting.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // These slots come from the kind 0 constructor: first is the executor config,
                // second is the components and third is the holder.
                val executorConfig = first as ExecutorConfig?
                val components = second as CameraComponents
                val holder = third as ValueHolder
                Trace.beginSection("CameraFactoryAdapter#appComponent")
                // The clock starts before lazyPipe is read, so the logged time includes whatever
                // that read costs as well as the component build.
                val startNanos = SystemClock.elapsedRealtimeNanos()
                val cameraPipe = (components.lazyPipe as SynchronizedLazyValue).value as CameraPipeHandle
                val options = components.options as CameraOptions
                val extras = components.extras as CameraExtras?
                val builder = AdapterConfigBuilder()
                builder.context = context
                builder.executorConfig = executorConfig
                builder.cameraPipe = cameraPipe
                builder.holder = holder
                builder.options = options
                builder.extras = extras
                val component = CameraFactoryComponent(builder)
                // The elapsed nanoseconds divided by 1E06 give milliseconds to three decimals; for
                // example, 2,345,678 ns is logged as "2.346 ms". The null Locale applies no locale
                // formatting.
                if (DiagnosticsLogger.isLoggable(Log.DEBUG, "CXCP")) {
                    Log.d(
                        "CXCP",
                        "Created CameraFactoryAdapter in " + String.format(
                            null as Locale?,
                            "%.3f ms",
                            (SystemClock.elapsedRealtimeNanos() - startNanos) / 1E06
                        )
                    )
                }
                Trace.endSection()
                return component
            }
            1 -> {
                val providerConfig = second as CameraProviderConfig
                val executorConfig = first as ExecutorConfig
                val sink = third as CameraEventSink?
                val pipe = try {
                    // The trace section is opened inside the try block, so the finally block
                    // closes it even when pipe creation throws, and the exception still reaches
                    // the caller.
                    Trace.beginSection("Create CameraPipe")
                    val startNanos = SystemClock.elapsedRealtimeNanos()
                    val appContext: Context = ContextResolver.resolve(context)
                    val executor = executorConfig.executor
                    val threads = ExecutorThreads(executor)
                    val threadConfig = ThreadConfig(threads, 119)
                    val holder = providerConfig.holder
                    // Both parts of the config's holder may be null; they go into
                    // CameraInteropSetup unchanged, along with the possibly null sink.
                    val backend = holder.first as CameraBackendConfig?
                    val nested = holder.second as ValueHolder?
                    val setup = CameraInteropSetup(backend, nested, sink)
                    val created: CameraPipeHandle = PipeFactory.create(PipeConfig(appContext, threadConfig, setup))
                    if (DiagnosticsLogger.isLoggable(Log.DEBUG, "CXCP")) {
                        Log.d(
                            "CXCP",
                            "Created CameraPipe in " + String.format(
                                null as Locale?,
                                "%.3f ms",
                                (SystemClock.elapsedRealtimeNanos() - startNanos) / 1E06
                            )
                        )
                    }
                    // The created handle is the value of the try expression, which is then
                    // returned after the trace section closes.
                    created
                } finally {
                    Trace.endSection()
                }
                return pipe
            }
            else -> {
                // The flag is shared with WidgetBackgroundTask, which also posts this same object
                // on a 25 s delay; whichever call comes first sets it, and later calls return Unit
                // without side effects.
                val finished = first as Ref.BooleanRef
                val engine = second as BackgroundEngine
                val result = third as BroadcastReceiver.PendingResult
                val receiverMarker = WidgetActionReceiver.companionField
                if (!finished.element) {
                    finished.element = true
                    // The steps run in a fixed order: the engine is destroyed, then the widgets
                    // are refreshed, and finish() comes last. This keeps the broadcast's
                    // PendingResult open until the update has been requested.
                    engine.destroy()
                    val widgetMarker = NextStopWidget.companionField
                    WidgetUpdater.updateAll(context)
                    result.finish()
                }
                return UnitValue.INSTANCE
            }
        }
    }

    /**
     * This constructor selects kind 0: first is the executor config, second is the components and
     * third is the holder.
     */
    constructor(context: Context?, executorConfig: ExecutorConfig?, components: CameraComponents?, holder: ValueHolder?) {
        kind = 0
        this.context = context
        this.first = executorConfig
        this.second = components
        this.third = holder
    }

    /**
     * This constructor selects kind 2: first is the once-only flag, second is the engine and third
     * is the broadcast's pending result.
     */
    constructor(finished: Ref.BooleanRef?, engine: BackgroundEngine?, context: Context?, result: BroadcastReceiver.PendingResult?) {
        kind = 2
        this.first = finished
        this.second = engine
        this.context = context
        this.third = result
    }
}
