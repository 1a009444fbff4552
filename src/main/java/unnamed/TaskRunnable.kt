/*
 * Packs many unrelated deferred actions into one Runnable. kind chooses a branch in run, and
 * target and secondTarget are cast to whatever that branch needs, so a mismatched pair fails with
 * ClassCastException. The branches cover camera surface setup and teardown, replies to pending
 * platform-channel results, store request timeouts, latch and thread-flag bookkeeping, a map tile
 * request, and crash-reporting flush and shutdown steps. Any kind outside 0 to 28 installs a
 * shutdown hook. No state is kept between runs beyond what the targets hold.
 */
package unnamed

import android.app.Application
import android.app.job.JobParameters
import android.app.job.JobService
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import com.amazon.device.iap.model.RequestId
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import io.sentry.IScopes
import io.sentry.ISentryExecutorService
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.ShutdownHookIntegration
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Runnable that performs one of several deferred actions, chosen by [kind],
 * on [target] and [secondTarget].
 */
class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val secondTarget: Any?
) : Runnable {

    /**
     * Convenience form fixed to kind 5; the reader argument is not stored.
     */
    constructor(reader: ApplicationInfoReader, application: Application, callback: ResultCallback) : this(5, application, callback)

    override fun run() {
        when (kind) {
            0 -> {
                val processor = target as SurfaceProcessor
                val request = secondTarget as SurfaceRequest
                // The count is raised before the GL checks, so it increases even when a check
                // throws.
                processor.inputSurfaceCount++
                val renderer = processor.renderer
                val isPrimary = request.isPrimary
                val resolution = request.resolution
                // Both checks must pass: the renderer must be initialized, and this must run on
                // its GL thread, because the new texture wraps one of its texture ids.
                GlUtils.checkInitialized(renderer.initialized, true)
                GlUtils.checkGlThread(renderer.glThread)
                // The request's primary flag picks which texture id the SurfaceTexture wraps, and
                // the buffer size matches the request, e.g. a 1280 by 720 resolution gives a 1280
                // by 720 buffer.
                val texture = SurfaceTexture(if (isPrimary) renderer.primaryTextureId else renderer.secondaryTextureId)
                texture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(texture)
                request.provideSurface(surface, processor.executor, SurfaceReleaseListener(processor, texture, surface))
                // Only the secondary texture gets a frame listener, which posts to the processor's
                // handler; the primary texture is just stored.
                if (isPrimary) {
                    processor.primaryTexture = texture
                } else {
                    processor.secondaryTexture = texture
                    texture.setOnFrameAvailableListener(processor, processor.handler)
                }
            }
            1 -> {
                val processor = target as SurfaceProcessor
                val output = secondTarget as SurfaceOutput
                // The surface is registered with the renderer and recorded in outputSurfaces under
                // its output.
                val surface = output.getSurface(processor.executor, PairedCallback(2, processor, output))
                processor.renderer.registerOutputSurface(surface)
                processor.outputSurfaces.put(output, surface)
            }
            2 -> {
                (target as SaveCallback).onSuccess((secondTarget as Uri).path)
            }
            3 -> {
                (target as SaveCallback).onError("Error while saving file", (secondTarget as IOException).message)
            }
            4 -> {
                val pending = target as PendingResult
                pending.result.c(secondTarget)
            }
            5 -> {
                // Builds a three-entry map from the value read from the application and two flags,
                // both set to the string "true", and passes it, wrapped, to the callback.
                val pairs = arrayOfNulls<KeyValue>(3)
                val application = target as Application
                val callback = secondTarget as ResultCallback
                val value = ApplicationInfoReader.readValue(application)
                val valueKey = ValueKey.INSTANCE.key
                pairs[0] = KeyValue(valueKey, value)
                val ipFlagKey = IpFlagKey.INSTANCE.key
                pairs[1] = KeyValue(ipFlagKey, "true")
                val deviceVersionFlagKey = DeviceVersionFlagKey.INSTANCE.key
                pairs[2] = KeyValue(deviceVersionFlagKey, "true")
                callback.invoke(MapWrapper.wrap(MapBuilder.of(*pairs)))
            }
            6 -> {
                (target as CancellableTask).handleEvent(secondTarget as CompletionEvent)
            }
            7 -> {
                val first = target as Stoppable
                // first is always stopped; second may be null, in which case it is skipped.
                val second = secondTarget as Stoppable?
                first.stop()
                if (second != null) {
                    second.stop()
                }
            }
            8 -> {
                val service: JobService = target as JobInfoSchedulerService
                val params = secondTarget as JobParameters
                JobInfoSchedulerService.a
                // Passing false tells the job scheduler that the job does not need rescheduling.
                service.jobFinished(params, false)
            }
            9 -> {
                val holder = target as SetHolder?
                val config = secondTarget as ChangeConfig
                val set: MutableSet<Any?> = HashSet()
                if (holder != null) {
                    set.addAll(holder.items)
                }
                config.handler as ChangeHandler
            }
            10 -> {
                val update = target as StateUpdate
                (secondTarget as UpdateReceiver).deliver(update)
            }
            11 -> {
                val surface = target as Surface
                val texture = secondTarget as SurfaceTexture
                // The surface is released before the texture that backs it.
                surface.release()
                texture.release()
            }
            12 -> {
                val result = (target as ResultWrapper).result
                // An OutOfMemoryError thrown while handing over the loaded data is caught so it
                // does not escape run; an out_of_memory error is reported instead.
                try {
                    result.c(secondTarget)
                } catch (e: OutOfMemoryError) {
                    result.b("out_of_memory", "Selected files are too large to load into memory.", null)
                }
            }
            13 -> {
                val handler = target as BarcodeHandler
                val barcodes = secondTarget as List<*>
                // A reply goes out only if a result is pending, and the field is cleared either
                // way, so a later event finds nothing to answer.
                val result = handler.pendingResult
                if (result != null) {
                    result.c(MapBuilder.of(KeyValue("name", "barcode"), KeyValue("data", barcodes)))
                }
                handler.pendingResult = null
            }
            14 -> {
                val handler = target as BarcodeHandler
                val message = secondTarget as String
                // Same pattern as kind 13, but sends an error code with the given message.
                val result = handler.pendingResult
                if (result != null) {
                    result.b("MOBILE_SCANNER_BARCODE_ERROR", message, null)
                }
                handler.pendingResult = null
            }
            15 -> {
                val result = target as io.flutter.plugin.common.a
                // The reply map has eight keys, with size nested as a two-key map of width and
                // height.
                val pairs = arrayOfNulls<KeyValue>(8)
                val sizePairs = arrayOfNulls<KeyValue>(2)
                val info = secondTarget as StartResult
                val texturePair = KeyValue("textureId", info.textureId)
                sizePairs[0] = KeyValue("width", info.width)
                sizePairs[1] = KeyValue("height", info.height)
                pairs[0] = texturePair
                pairs[1] = KeyValue("size", MapBuilder.of(*sizePairs))
                pairs[2] = KeyValue("naturalDeviceOrientation", info.naturalDeviceOrientation)
                pairs[3] = KeyValue("handlesCropAndRotation", info.handlesCropAndRotation)
                pairs[4] = KeyValue("sensorOrientation", info.sensorOrientation)
                pairs[5] = KeyValue("currentTorchState", info.currentTorchState)
                pairs[6] = KeyValue("numberOfCameras", info.numberOfCameras)
                pairs[7] = KeyValue("cameraDirection", info.cameraDirection)
                result.c(MapBuilder.of(*pairs))
            }
            16 -> {
                val error = target as Exception
                val result = secondTarget as io.flutter.plugin.common.a
                // Each known exception type maps to its own error code; any other exception
                // becomes the generic one.
                if (error is AlreadyStartedException) {
                    result.b("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null)
                } else if (error is CameraException) {
                    result.b("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null)
                } else if (error is NoCameraException) {
                    result.b("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null)
                } else {
                    result.b("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null)
                }
            }
            17 -> {
                (target as SurfaceProvider).onSurfaceRequested(secondTarget as SurfaceRequest)
            }
            18 -> {
                val handler = target as ProductDataHandler
                val requestId = secondTarget as RequestId
                // The request is removed under the handler's lock. If it is already gone from the
                // map, the timeout does nothing; otherwise its onError gets an UnknownError that
                // lists its SKUs.
                val request = synchronized(handler) {
                    handler.pendingRequests.remove(requestId)
                }
                if (request != null) {
                    val error = StoreError(
                        StoreErrorCode.UnknownError,
                        String.format(
                            "Timeout error trying to get Amazon product data for SKUs: %s. Please check that the SKUs are correct.",
                            *arrayOf<Any?>(request.skus.toString())
                        )
                    )
                    request.onError.invoke(error)
                }
            }
            19 -> {
                (target as OutcomeListener).onResult(secondTarget as Outcome)
            }
            20 -> {
                val owner = target as ChannelOwner
                val json = secondTarget as JSONObject
                val channel = owner.channel
                // Nothing is sent when the owner has no channel.
                if (channel != null) {
                    channel.a("notifyError", json.toString(), null)
                }
            }
            21 -> {
                // The consumer is read from the AtomicReference when this runs, not when the task
                // was created.
                val output = target as SurfaceOutput
                ((secondTarget as AtomicReference<*>).get() as ValueConsumer).accept(OutputWrapper(output))
            }
            22 -> {
                val first = target as Ref.ObjectRef<*>
                val second = secondTarget as Ref.ObjectRef<*>
                // Both scopes are read from their refs at run time and cancelled, first then
                // second.
                ScopeUtils.cancelScope(first.element as TaskScope)
                ScopeUtils.cancelScope(second.element as TaskScope)
            }
            23 -> {
                val action = target as ScheduledAction
                val latch = secondTarget as CountDownLatch
                // countDown sits in finally, so a thread waiting on the latch is released even if
                // the action throws.
                try {
                    action.run()
                } finally {
                    latch.countDown()
                }
            }
            24 -> {
                val request = target as TileRequest
                val point = secondTarget as TilePoint
                val overlay = request.overlay
                val callbacks = overlay.callbackApi
                val tileOverlayId = overlay.tileOverlayId
                val zoom = request.zoom
                val function = SwitchFunction(23, request)
                val adapter = ContinuationAdapter(function)
                val suffix = callbacks.channelSuffix
                // A non-empty suffix is joined with a dot, so suffix map1 gives a name ending in
                // getTileOverlayTile.map1; an empty suffix adds nothing.
                val separator = if (suffix.length > 0) "." + suffix else ""
                // The task wraps the intercepted continuation and is made cancellable before the
                // message is sent.
                val task = CancellableTask(1, Continuations.intercepted(adapter))
                task.initCancellability()
                val channelName = "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile" + separator
                val messenger = callbacks.messenger
                val codecHolder = MapsCallbacks.codecHolder
                // Sends overlay id, point and zoom in that order; the reply handler is given the
                // task and the channel name.
                MessageChannel(messenger, channelName, CodecProvider.get(), null, 3)
                    .send(ListUtils.listOf(tileOverlayId, point, zoom), ReplyHandler(task, channelName, 0))
                task.getResult()
            }
            25 -> {
                val executor = target as ReentrantExecutor
                val task = secondTarget as Runnable
                val running = executor.running
                // The flag is set for the duration of task.run and removed in finally, even when
                // the task throws.
                running.set(java.lang.Boolean.TRUE)
                try {
                    task.run()
                } finally {
                    running.remove()
                }
            }
            26 -> {
                val handler = target as UserDataHandler
                val requestId = secondTarget as RequestId
                // Same timeout pattern as kind 18, but with a fixed message.
                val request = synchronized(handler) {
                    handler.pendingRequests.remove(requestId)
                }
                if (request != null) {
                    val error = StoreError(StoreErrorCode.UnknownError, "Timeout error trying to get Amazon user data.")
                    request.onError.invoke(error)
                }
            }
            27 -> {
                val scopes = target as io.sentry.g2
                (secondTarget as ISentryExecutorService).a(scopes.options.shutdownTimeoutMillis)
            }
            // The flush is bounded by the options' flush timeout.
            28 -> {
                (target as IScopes).flush((secondTarget as SentryOptions).flushTimeoutMillis)
            }
            else -> {
                val integration = target as ShutdownHookIntegration
                val options = secondTarget as SentryOptions
                // Registers the integration's thread as a runtime shutdown hook, then logs this at
                // debug level.
                integration.runtime.addShutdownHook(integration.thread)
                options.logger.g(SentryLevel.DEBUG, "ShutdownHookIntegration installed.")
                io.sentry.util.a.a("ShutdownHook")
            }
        }
    }
}
