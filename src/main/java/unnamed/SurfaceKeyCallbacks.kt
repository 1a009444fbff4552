/*
 * Acts as one callback object for many unrelated listener interfaces. In methods that serve
 * several cases, branch picks the behaviour, and payload is cast to whatever the chosen method
 * needs, so a mismatched branch and payload fails with ClassCastException. The handlers cover
 * binding a Flutter texture surface to a camera surface request, Sentry span and scope hooks,
 * key-event replies, task success and failure forwarding, entry mapping, SQLite housekeeping,
 * camera frame buffering, ML Kit barcode scanning, zoom, and a Flutter method channel served by
 * MainActivity. No state is shared beyond the two fields. processFrame creates a further instance
 * with branch 9 so that accept later routes the scanner's success to BarcodeSuccessHandler.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.media.Image
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.View

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions
import com.google.mlkit.vision.common.InputImage
import com.multistopplanner.app.MainActivity

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.TextureRegistry
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.ScopeCallback
import io.sentry.TransactionOptions
import io.sentry.android.core.FeedbackShakeIntegration
import io.sentry.android.core.InternalSentrySdk
import io.sentry.android.core.SentryAndroid

import java.util.LinkedHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

import org.json.JSONException
import org.json.JSONObject

// Shared callback; branch selects which behaviour a method runs for the given payload.
class SurfaceKeyCallbacks(
    val branch: Int,
    val payload: Any?
) : SurfaceRequestListener,
    FutureTransform,
    SuccessListener,
    ViewMatcher,
    io.flutter.plugin.common.d,
    ImageAvailableListener,
    DatabaseTask,
    EntriesListener,
    FrameAnalyzer,
    ZoomSuggestionOptions.ZoomCallback,
    CompleteListener,
    FailureListener,
    VoidTransform,
    io.sentry.z3,
    ScopeCallback,
    io.sentry.android.core.y1 {

    /**
     * The extra argument is discarded; only branch and payload are stored.
     */
    constructor(branch: Int, extra: Any?, payload: Any?) : this(branch, payload)

    override fun bindSurface(request: PendingSurfaceRequest) {
        val surfaceProducer = payload as TextureRegistry.SurfaceProducer

        // The producer callback is registered before the surface is taken, built from branch 25
        // and this request.
        surfaceProducer.setCallback(SurfaceCallbacks(25, request))

        val size: Size = request.resolution

        // The producer is sized to the request's resolution before getSurface is called, e.g. a
        // 1280x720 request sets 1280 by 720.
        surfaceProducer.setSize(size.width, size.height)

        val surface: Surface = surfaceProducer.getSurface()

        // The release executor serves this one request and is shut down once the surface is released.
        val releaseExecutor = Executors.newSingleThreadExecutor()
        request.provideSurface(surface, releaseExecutor) { result ->
            SurfaceReleaser(1, surface).accept(result)
            // shutdown is called from inside the executor's own task; it only stops new
            // submissions, so this callback still runs to its end.
            releaseExecutor.shutdown()
        }
    }

    /**
     * The span is first passed to tracer.q when q is non-null. With transactionOptions.g set,
     * tracer.l() runs only if option f is off, or if every span in c_3 has f set or a non-null b.
     * With g null, tracer.s gets finishStatus.b only when finishStatus.a is true.
     */
    override fun f(finishedSpan: io.sentry.w3) {
        val tracer = payload as io.sentry.u3

        tracer.q?.d(finishedSpan)

        val finishStatus = tracer.f

        val transactionOptions: TransactionOptions = tracer.r

        if (transactionOptions.g != null) {
            var canFinish = true

            if (transactionOptions.f) {
                // The loop stops at the first blocking span; an empty span list leaves canFinish
                // true, so l() is called.
                val spanIterator = tracer.c_3.listIterator()

                while (spanIterator.hasNext()) {
                    val span = spanIterator.next()

                    if (!span.f && span.b == null) {
                        canFinish = false

                        break
                    }
                }
            }

            if (!canFinish) {
                return
            }

            tracer.l()
        } else {
            if (finishStatus.a) {
                tracer.s(finishStatus.b, null)
            }
        }
    }

    /**
     * The task is not inspected; the scanner held as payload is closed whatever the outcome.
     */
    override fun onComplete(task: PendingTask) {
        val barcodeScanner = payload as BarcodeScanner

        barcodeScanner.close()
    }

    /**
     * The payload is another SurfaceKeyCallbacks whose own payload is the KeyEventCallback to
     * notify. A null message, or a JSONObject without a boolean "handled" entry (JSONException,
     * logged), leaves isHandled false, so the event is still reported, as unhandled.
     */
    override fun i(json: Any?) {
        val parent = payload as SurfaceKeyCallbacks

        var isHandled = false

        if (json != null) {
            try {
                isHandled = (json as JSONObject).getBoolean("handled")
            } catch (e: JSONException) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
            }
        }

        (parent.payload as KeyEventCallback).onKeyEventHandled(isHandled)
    }

    /**
     * Branch 0 reports an AUTHORIZE_FAILURE AuthError carrying the exception's message. Other
     * branches pass text to the function payload, using localizedMessage with toString() as
     * fallback.
     */
    override fun onFailure(e: Exception) {
        when (branch) {
            0 -> {
                val callback = payload as AuthCallback

                callback.invoke(FailureResult(AuthError(AuthErrorCode.AUTHORIZE_FAILURE, e.message, null)))
            }

            else -> {
                val callback = payload as Function1<Any?, Any?>

                callback.invoke(e.localizedMessage ?: e.toString())
            }
        }
    }

    /**
     * Maps each record with the repository's sourceId into a LinkedHashMap keyed by
     * EntryKey.of(record key), keeping list order, and hands it to EntryRepository.update for the
     * same request. Records sharing a key leave only the later one, so the map can be smaller than
     * the list.
     */
    override fun onEntriesReceived(request: EntryRequest, list: List<*>) {
        val repository = payload as EntryRepository

        val sourceId = (repository.settings as EntrySettings).sourceId

        val result = list as List<EntryRecord>

        val mapCapacity = CollectionSizing.mapCapacity(CollectionHelpers.sizeOrDefault(result, 10))

        // The initial capacity is never below 16, e.g. a computed 4 becomes 16 while 40 stays 40.
        val destination = LinkedHashMap<Any?, Any?>(if (mapCapacity < 16) 16 else mapCapacity)

        for (record in result) {
            val key = record.getKey()

            destination.put(
                EntryKey.of(key),
                EntryMapper.map(record, SourceRef.of(sourceId), null, null, null, null)
            )
        }

        EntryRepository.update(repository, request, destination, null, 12)
    }

    /**
     * Posts io.sentry.android.core.h(3, integration, activity) to the UI thread only when all of
     * these hold: reference e still yields an activity, c is non-null, d is true, a(activity) is
     * false, and the static flag read into isDialogShown is not true. A null flag counts as not
     * shown.
     */
    override fun c() {
        val feedbackShakeIntegration = payload as FeedbackShakeIntegration

        val activity = feedbackShakeIntegration.e?.get() as Activity?

        val isDialogShown = io.sentry.android.core.k0.e.d

        if (activity != null && feedbackShakeIntegration.c != null) {
            if (feedbackShakeIntegration.d && !feedbackShakeIntegration.a(activity) && isDialogShown != true) {
                activity.runOnUiThread(io.sentry.android.core.h(3, feedbackShakeIntegration, activity))
            }
        }
    }

    /**
     * Matches by isInstance, so subclasses of a listed class match too; an empty array matches
     * nothing.
     */
    override fun matchesViewType(view: View): Boolean {
        val viewClasses = payload as Array<Class<*>>

        for (viewClass in viewClasses) {
            if (viewClass.isInstance(view)) {
                return true
            }
        }

        return false
    }

    /**
     * Branch 19 clears the dropped-event table and stamps the metrics upload time. Every other
     * branch loads EventContext values from the initializer's store and schedules each one.
     */
    override fun runDbTask(): Any? {
        when (branch) {
            19 -> {
                val eventStore = (payload as ValueHolder).value as EventStore

                val database: SQLiteDatabase = eventStore.getDatabase()

                // If either statement throws, setTransactionSuccessful is skipped and
                // endTransaction in finally rolls both back.
                database.beginTransaction()

                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()

                    // The clock value is appended straight into the SQL text, e.g. a time of 1700
                    // gives "...last_metrics_upload_ms=1700".
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()
                    ).execute()

                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }

                return null
            }

            else -> {
                val initializer = payload as WorkInitializer

                val logEvents = (initializer.store as EventStore).inTransaction(StoreQueries(20)) as Iterable<EventContext>

                // Every context is scheduled with the same arguments 1 and false; an empty result
                // schedules nothing.
                for (logEvent in logEvents) {
                    (initializer.scheduler as WorkScheduler).schedule(logEvent, 1, false)
                }

                return null
            }
        }
    }

    /**
     * Branch 7 counts the arrival under dispatcher.lock, then dispatches outside the lock. Other
     * branches keep the latest frame in a small buffer.
     */
    override fun onImageAvailable(reader: ImageReaderSource) {
        when (branch) {
            7 -> {
                val dispatcher = payload as ImageDispatcher

                synchronized(dispatcher.lock) {
                    dispatcher.pendingCount++
                }

                dispatcher.dispatch(reader)
            }

            else -> {
                val collector = payload as FrameCollector

                try {
                    val frame = reader.acquireLatestImage()

                    if (frame != null) {
                        val buffer = collector.buffer

                        val imageInfo = frame.getImageInfo()

                        // Image info that is not CaptureMetadata gives a null result, so such
                        // frames count as unsettled and are closed.
                        val captureResult = if (imageInfo is CaptureMetadata) imageInfo.result else null

                        // Only frames with settled focus, exposure and white balance are kept.
                        if (captureResult == null ||
                            (captureResult.getFocusState() != FocusState.LOCKED_FOCUSED &&
                                captureResult.getFocusState() != FocusState.PASSIVE_FOCUSED ||
                                (captureResult.getExposureState() != ExposureState.CONVERGED ||
                                    captureResult.getWhiteBalanceState() != WhiteBalanceState.CONVERGED))
                        ) {
                            frame.close()
                        } else {
                            var evicted: Any? = null

                            synchronized(buffer.lock) {
                                // With 3 or more frames queued, removeOldest is called before the
                                // new frame goes to the front, and its return value is kept so it
                                // can be closed outside the lock.
                                if (buffer.queue.size >= 3) {
                                    evicted = buffer.removeOldest()
                                }

                                buffer.queue.addFirst(frame)
                            }

                            if (buffer.listener != null && evicted != null) {
                                (evicted as ImageFrame).close()
                            }
                        }
                    }
                } catch (e: IllegalStateException) {
                    // acquireLatestImage can throw IllegalStateException, for example when the
                    // reader is closed; the error is logged at level ERROR only and the frame
                    // is dropped.
                    if (LogGate.isLoggable(Log.ERROR, "CXCP")) {
                        Log.e("CXCP", "Failed to acquire latest image")
                    }
                }
            }
        }
    }

    /**
     * Branch 1 forwards to the nested instance held as payload. Other branches run one frame
     * through the scanner. Frames with no media image, or arriving while NORMAL speed is
     * throttled, are closed unscanned. The rest are converted to an InputImage; any failure before
     * the scan task starts releases the frame via releaseFrame.
     */
    fun processFrame(frame: CameraFrame) {
        when (branch) {
            1 -> {
                (payload as SurfaceKeyCallbacks).processFrame(frame)
            }

            else -> {
                val imageInfo = frame.imageInfo

                val controller = payload as ScannerController

                val image: Image? = frame.proxy.getMediaImage()

                if (image == null) {
                    frame.close()

                    return
                }

                val detectionSpeed = controller.detectionSpeed

                val errorCallback = controller.errorCallback

                val normal = ScanSpeed.NORMAL

                // At NORMAL speed the first frame sets isThrottled and posts RunnableCallbacks(27,
                // controller) on the main looper after scanTimeoutMs. Frames arriving while the
                // flag is true are closed.
                if (detectionSpeed == normal && controller.isThrottled) {
                    frame.close()

                    return
                }

                if (detectionSpeed == normal) {
                    controller.isThrottled = true

                    Handler(Looper.getMainLooper()).postDelayed(RunnableCallbacks(27, controller), controller.scanTimeoutMs)
                }

                // bitmapRef and isReleased are shared by every cleanup path below and by the task
                // listeners, so all of them see the same bitmap and release flag.
                val bitmapRef = Ref.ObjectRef<Any?>()

                val isReleased = AtomicBoolean(false)

                val inputImage = try {
                    // The intermediate bitmap is recycled in finally even if
                    // BitmapProcessor.process throws; only the processed bitmap is kept in
                    // bitmapRef.
                    if (controller.convertViaBitmap) {
                        val bitmap = FrameBitmaps.toBitmap(frame)

                        try {
                            bitmapRef.element = BitmapProcessor.process(bitmap)
                        } finally {
                            bitmap.recycle()
                        }

                        InputImage.fromBitmap(bitmapRef.element as Bitmap, imageInfo.getRotationDegrees())
                    } else {
                        controller.imageConverter.invoke(image, imageInfo.getRotationDegrees()) as InputImage
                    }
                } catch (e: Exception) {
                    // A conversion failure releases the frame and reports the message, with
                    // toString() as fallback, and no scan starts.
                    ScannerController.releaseFrame(isReleased, bitmapRef, frame)

                    errorCallback.invoke(e.localizedMessage ?: e.toString())

                    return
                }

                val barcodeScanner = controller.barcodeScanner

                if (barcodeScanner == null) {
                    // Without a scanner the frame is released and no error is reported.
                    ScannerController.releaseFrame(isReleased, bitmapRef, frame)
                } else {
                    try {
                        val task = barcodeScanner.process(inputImage)

                        val successHandler = BarcodeSuccessHandler(controller, frame, inputImage, isReleased, bitmapRef)

                        // Wrapping in a branch 9 instance makes accept route the task's value to
                        // BarcodeSuccessHandler.
                        val successListener = SurfaceKeyCallbacks(9, successHandler)

                        val taskImpl = task as PendingTaskImpl

                        val executor = TaskDispatchers.mainExecutor

                        taskImpl.addSuccessListener(executor, successListener)

                        taskImpl.addFailureListener(
                            executor,
                            ScanFailureHandler(controller, isReleased, bitmapRef, frame, 1)
                        )

                        taskImpl.addCompleteListener(
                            executor,
                            ScanCompleteHandler(isReleased, bitmapRef, frame, 3)
                        )
                    } catch (e: Exception) {
                        // This catches a throw from process or from listener registration; the
                        // frame is released and the message reported.
                        ScannerController.releaseFrame(isReleased, bitmapRef, frame)

                        errorCallback.invoke(e.localizedMessage ?: e.toString())
                    }
                }
            }
        }
    }

    override fun apply(value: Any?): PendingResult {
        return (payload as AsyncMapper).invoke(value) as PendingResult
    }

    /**
     * Returns false only when the controller has no camera. With a camera it returns true even
     * when getCameraControl gives null and no zoom is set.
     */
    override fun setZoom(zoomRatio: Float): Boolean {
        val handler = payload as ScannerMethodHandler

        try {
            val controller = handler.controller

            val camera = controller.camera ?: throw NoCameraException()

            val cameraControl = camera.getCameraControl()

            if (cameraControl != null) {
                (cameraControl as CameraControlImpl).setZoomRatio(zoomRatio)
            }

            return true
        } catch (e: NoCameraException) {
            return false
        }
    }

    /**
     * Branch 9 is the instance built in processFrame for barcode results; all others pass the
     * value to a SuccessHandler.
     */
    override fun accept(value: Any?) {
        when (branch) {
            9 -> {
                (payload as BarcodeSuccessHandler).invoke(value)
            }

            else -> {
                (payload as SuccessHandler).invoke(value)
            }
        }
    }

    /**
     * Answers each channel call through result cast to io.flutter.plugin.common.a: c receives the
     * value, b the error code and message, and unknown methods call a().
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        payload as MainActivity

        var isOpened = false

        when (call.method) {
            "refreshWidget" -> {
                WidgetUpdater.updateAll(payload)

                (result as io.flutter.plugin.common.a).c(null)
            }

            "openApp" -> {
                // A missing package argument becomes an empty string.
                val packageName = call.argument<String>("package") ?: ""

                val launchIntent = payload.getPackageManager().getLaunchIntentForPackage(packageName)

                // isOpened is true only when a launch intent exists. Otherwise the market URI is
                // tried, then an https store page if no activity handles it, and false is still
                // returned.
                if (launchIntent != null) {
                    payload.startActivity(launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

                    isOpened = true
                } else {
                    val intent = Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://details?id=$packageName")
                    )

                    try {
                        payload.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        payload.startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                            )
                        )
                    }
                }

                (result as io.flutter.plugin.common.a).c(isOpened)
            }

            "takeSharedText" -> {
                // The text is returned and then cleared, so a repeat call passes null.
                val sharedText = payload.sharedText

                (result as io.flutter.plugin.common.a).c(sharedText)

                payload.sharedText = null
            }

            "saveDownload" -> {
                try {
                    // The name defaults to "export.json" and missing bytes to an empty array. Any
                    // exception answers with code SAVE_FAILED and the exception message.
                    val name = call.argument<String>("name") ?: "export.json"

                    val bytes = call.argument<ByteArray>("bytes")

                    val fileName = payload.saveDownload(name, bytes ?: ByteArray(0))

                    (result as io.flutter.plugin.common.a).c(fileName)
                } catch (e: Exception) {
                    (result as io.flutter.plugin.common.a).b("SAVE_FAILED", e.message, null)
                }
            }

            "takeWidgetAction" -> {
                // Like takeSharedText, the action is returned and then cleared.
                val widgetAction = payload.widgetAction

                (result as io.flutter.plugin.common.a).c(widgetAction)

                payload.widgetAction = null
            }

            else -> {
                (result as io.flutter.plugin.common.a).a()
            }
        }
    }

    /**
     * Branch 25 hands the transaction and scope to withTransaction through
     * TransactionCallbacks(15, ...). Branch 27 passes the AtomicReference payload and the scope to
     * InternalSentrySdk.f. Unlisted branches pass the AtomicBoolean payload to SentryAndroid.b.
     */
    override fun run(scope: IScope) {
        when (branch) {
            25 -> {
                val transaction = payload as ITransaction

                scope.withTransaction(TransactionCallbacks(15, transaction, scope))
            }

            27 -> {
                val scopeRef = payload as AtomicReference<*>

                InternalSentrySdk.f(scopeRef, scope)
            }

            28 -> {
                val appStart = payload as io.sentry.android.core.f1

                // appStart.a is set only while it holds 0 and only from a session whose a is
                // non-null, so a non-zero value is never overwritten here.
                if (appStart.a.get() == 0L) {
                    scope.getSession()?.let {
                        if (it.a != null) {
                            appStart.a.set(it.a.time)
                        }
                    }
                }
            }

            else -> {
                SentryAndroid.b(payload as AtomicBoolean, scope)
            }
        }
    }

    /**
     * Delegates to the VoidFunction payload and returns its result cast to Void?.
     */
    override fun applyAsVoid(value: Any?): Any? {
        return (payload as VoidFunction).invoke(value) as Void?
    }
}
