/*
 * Robolectric tests that drive camera validation, feature resolution, use-case and session
 * start-up, surface processing, shutdown and barcode scanning through small fakes built inline.
 * Many targets are reached through wrapper objects (TaskRunnable, SurfaceKeyCallbacks,
 * TaggedCallback, TaggedHandler, SuspendLambdaHost) built from an integer tag plus arguments, and
 * the tag chosen decides which behavior runs. All work stays on the test thread: DIRECT runs
 * executor tasks inline, and anything posted to the main looper is only delivered once idle() or
 * idleFor drains it. Each test builds its own objects, so no test depends on another's state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;

import io.flutter.plugin.common.a;
import io.flutter.view.TextureRegistry;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.LazyKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    /**
     * Running tasks on the calling thread means effects handed to an executor are already visible
     * when the next assertion runs.
     */
    private static final Executor DIRECT = Runnable::run;
    /**
     * Validators built below change system features on this context's package manager, so contexts
     * that wrap it see the same features.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Release hands out one FutureResult that the fake never completes itself, so a test decides
     * when each camera counts as released.
     */
    static final class FakeCamera implements PurchaseItem {
        final CameraDetails details;
        final FutureResult released = new FutureResult();

        FakeCamera(String id, int lensFacing) {
            details = new CameraDetails(id, lensFacing);
        }

        @Override public BillingProduct info() { return details; }
        @Override public FutureResult release() { return released; }
    }

    /**
     * Cameras are keyed by their details id, so the repository holds exactly the fakes passed in
     * and an empty call gives an empty repository.
     */
    private static CameraInfoSet repository(FakeCamera... cameras) {
        var set = new CameraInfoSet();
        for (FakeCamera camera : cameras) {
            set.cameras.put(camera.details.id(), camera);
        }
        return set;
    }

    /**
     * Both the back and the front camera features are declared before construction, so a
     * validation outcome here depends on the repository contents and the selector.
     */
    private CameraValidator validator(Context context, CameraSelector selector) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        return new CameraValidator(context, selector);
    }

    @Test
    public void cameraValidation() throws Exception {
        // back is built with lens facing 1 and front with 0; the BACK selector below is satisfied
        // by back alone.
        var back = new FakeCamera("0", 1);
        var front = new FakeCamera("1", 0);
        // With both cameras present and no selector, validation returns without throwing.
        validator(app, null).validateCameras(repository(back, front));
        // With only the back camera and no selector, validation fails and reports how many cameras
        // it found, here 1, with an IllegalArgumentException as the cause.
        var e = assertThrows(CameraCountException.class, () -> validator(app, null).validateCameras(repository(back)));
        assertTrue(e.availableCameraCount == 1 && e.getCause() instanceof IllegalArgumentException);
        // Naming the BACK selector makes a single back camera enough.
        validator(app, CameraSelector.BACK).validateCameras(repository(back));
        // A context reporting a device id other than the default one lets validation pass even
        // with no cameras in the repository.
        var virtualDevice = new ContextWrapper(app) {
            @Override public int getDeviceId() { return 7; }
        };
        validator(virtualDevice, null).validateCameras(repository());

        // The check reports true when the given details set holds front's details, and false for
        // an empty set.
        var cameras = new LinkedHashSet<>(List.of(back, front));
        assertTrue(validator(app, null).hasUnusableCameras(cameras, Set.of(front.details)));
        assertFalse(validator(app, null).hasUnusableCameras(cameras, Set.of()));
    }

    @Test
    public void useCaseRequirementsAndFeatureGroups() {
        // Each feature wraps one FeatureType, and the resolver groups features by that type.
        var format = new CameraFeature(FeatureType.IMAGE_FORMAT);
        var fps = new CameraFeature(FeatureType.FPS_RANGE);
        var hdr = new CameraFeature(FeatureType.DYNAMIC_RANGE);
        // An IMAGE_FORMAT feature used with only a preview asks for image capture to be added;
        // with image capture already present nothing extra is required, so the call gives null.
        assertEquals("IMAGE_CAPTURE", CompositeHolder.createUseCaseConfig(format, List.of(new PreviewUseCase())).requiredUseCases);
        assertNull(CompositeHolder.createUseCaseConfig(format, List.of(new ImageCaptureUseCase())));

        // These details support FPS_RANGE and DYNAMIC_RANGE but not IMAGE_FORMAT, which is why
        // format is dropped from the resolved group.
        var details = new CameraDetails("0", 1);
        details.supportedTypes.addAll(EnumSet.of(FeatureType.FPS_RANGE, FeatureType.DYNAMIC_RANGE));
        var resolver = new CompositeHolder(details);
        var none = new FeatureRequest(new LinkedHashSet<>(), List.of());
        // Groups are tried included first: the unsupported format drops out, the others stay.
        var result = resolver.resolveFeatureGroup(none, new ArrayList<>(List.of(fps, format, hdr)), 0, List.of());
        assertEquals(Set.of(fps, hdr), ((SupportedResult) result).selection.features);
        // Two features of the same type in one request are rejected as a whole, even though
        // FPS_RANGE itself is supported.
        var twoFps = new FeatureRequest(new LinkedHashSet<>(List.of(fps, new CameraFeature(FeatureType.FPS_RANGE))), List.of());
        assertSame(UnsupportedResult.INSTANCE, resolver.resolveFeatureGroup(twoFps, new ArrayList<>(), 0, List.of()));
    }

    @Test
    public void cameraPipeAndFactoryAdapter() {
        // The backend config is checked below to arrive unchanged in the pipe's interop config.
        var backend = new CameraBackendConfig("camera2");
        var executors = new ExecutorConfig(DIRECT);
        // The pipe is wrapped in a synchronized lazy value, so nothing is built until the adapter
        // asks for it.
        var pipe = new SynchronizedLazyValue(new CameraFactoryProvider(new CameraProviderConfig(backend, null), app, executors, null));
        var holder = new ValueHolder();
        var adapter = new CameraFactoryProvider(app, executors, new CameraComponents(pipe, new CameraOptions(), null), holder);
        // Building the adapter must not force the lazy pipe; only invoke does.
        assertFalse(pipe.isInitialized());
        var component = (CameraFactoryComponent) adapter.invoke();
        // The component receives the very pipe the lazy value holds, not a second copy.
        assertSame(pipe.getValue(), component.cameraPipe);
        var config = component.cameraPipe.config;
        assertSame(DIRECT, config.threadConfig.threads.executor);
        assertSame(backend, config.interop.backend);
    }

    @Test
    public void sharedStreamConfig() {
        var config = new MutableConfig();
        var adapter = new CallbackAdapter(config);
        // Constructing the adapter writes the capture type, target class and target name into the
        // given config.
        assertEquals(CaptureType.STREAM_SHARING, config.retrieveOption(UseCaseSettings.OPTION_CAPTURE_TYPE, null));
        assertEquals(SharedStream.class, config.retrieveOption(TargetConfig.OPTION_TARGET_CLASS, null));
        var name = (String) config.retrieveOption(TargetConfig.OPTION_TARGET_NAME, null);
        // The generated target name is the class name followed by a dash and a suffix.
        assertTrue(name.startsWith("unnamed.SharedStream-"));
        // The use-case config is a snapshot: the later change to the live config does not show in
        // it.
        var frozen = adapter.getUseCaseConfig();
        config.insertOption(TargetConfig.OPTION_TARGET_NAME, "changed");
        assertEquals(name, frozen.retrieveOption(TargetConfig.OPTION_TARGET_NAME, null));

        var other = new MutableConfig();
        other.insertOption(TargetConfig.OPTION_TARGET_CLASS, PreviewUseCase.class);
        // A config whose target class is already a different use case is refused, and nothing is
        // written into it, as the capture type check that follows shows.
        assertThrows(IllegalArgumentException.class, () -> new CallbackAdapter(other));
        assertNull(other.retrieveOption(UseCaseSettings.OPTION_CAPTURE_TYPE, null));
    }

    /**
     * The use case is built around a single surface mapped to stream 5, with a session listing
     * that surface and a passing validation result; every piece comes from an already computed
     * lazy value.
     */
    private static CameraUseCase useCaseCamera(GraphStateMachine machine, CameraGraph graph, SessionSurface surface, SurfaceManager manager) {
        var holder = new GraphHolder(graph, machine, LazyKt.lazyOf(Map.of(surface, new StreamSurface(5))));
        var session = new CaptureSession();
        session.surfaces.add(surface);
        var config = new SessionConfigHolder(LazyKt.lazyOf(new ValidationResult(true)), LazyKt.lazyOf(session), LazyKt.lazyOf(List.of(surface)));
        return new CameraUseCase(new CloseFlag(), holder, LazyKt.lazyOf(config), LazyKt.lazyOf(manager));
    }

    /**
     * Each call returns a fresh manager, so a test can check whether setup ran on it.
     */
    private static SurfaceManager manager() {
        return new SurfaceManager(new SurfaceOwner(new ScopeHandle(ExecutionContext.EMPTY)));
    }

    @Test
    public void useCaseCameraStart() {
        // The machine starts out STARTED on another graph, so starting the use case must first
        // close that graph.
        var machine = new GraphStateMachine();
        machine.graph = new CameraGraph();
        machine.state = GraphState.STARTED;
        var graph = new CameraGraph();
        var told = new ArrayList<>();
        // The listener records the state flow value at the moment of the callback together with
        // the state and key it receives.
        graph.listeners.registered.add(new GraphListenerEntry((key, state) -> told.add(graph.listeners.stateFlow.getValue() + "/" + state + "@" + key), "k"));
        var surface = new SessionSurface(new Surface(new SurfaceTexture(1)));
        var manager = manager();
        var useCase = useCaseCamera(machine, graph, surface, manager);

        // Tag 11 with a use case starts its graph; the call runs to completion on this thread.
        new SuspendLambdaHost(null, useCase, 11).invokeSuspend(UnitValue.INSTANCE);
        // The previous graph is taken through CLOSING then CLOSED before the new graph takes its
        // place.
        assertEquals(List.of(GraphState.CLOSING, GraphState.CLOSED), machine.history);
        assertSame(graph, machine.graph);
        // Exactly one notification arrives, for STARTING under key k, and the state flow already
        // reads STARTING when it does.
        assertEquals(List.of("STARTING/STARTING@k"), told);
        assertTrue(graph.processor.started);
        // The setup bound the surface to its stream.
        assertEquals(List.of(surface.getSurface()), new ArrayList<>(graph.surfaces.values()));
        // A job that finished with TRUE marks the surface setup as done.
        assertEquals(Boolean.TRUE, ((CoroutineJob) manager.setupResult).currentState());
        // Starting again on the same manager throws because its surfaces were already set up.
        var e = assertThrows(IllegalStateException.class, () -> new SuspendLambdaHost(null, useCase, 11).invokeSuspend(UnitValue.INSTANCE));
        assertEquals("Surfaces should only be set up once!", e.getMessage());

        // A surface closed before start makes setup skip, which leaves the second manager's result
        // null.
        var closed = new SessionSurface(new Surface(new SurfaceTexture(2)));
        closed.close();
        var second = manager();
        new SuspendLambdaHost(null, useCaseCamera(new GraphStateMachine(), new CameraGraph(), closed, second), 11).invokeSuspend(UnitValue.INSTANCE);
        assertNull(second.setupResult);

        // Tag 9 with a session and no use case reports a surface-reset error to that session's
        // error listener, once.
        var session = new CaptureSession();
        var errors = new ArrayList<>();
        session.errorListener = (s, type) -> errors.add(type);
        new SuspendLambdaHost(session, null, 9).invokeSuspend(UnitValue.INSTANCE);
        assertEquals(List.of(SessionErrorType.SESSION_ERROR_SURFACE_NEEDS_RESET), errors);
    }

    @Test
    public void deviceOpen() {
        // Both ids are known to the opener; id 1 is also in the second set, and the test expects
        // its open to give no device.
        var opener = new DeviceOpener(Set.of("0", "1"), Set.of("1"));
        var opened = (OpenResult) new RemoteConfigCoroutine(opener, "0", new OpenRequest(), null).execute(UnitValue.INSTANCE);
        // A successful open exposes the same device object under both fields.
        assertTrue(opened.device != null && opened.device == opened.cameraDevice);
        var failed = (OpenResult) new RemoteConfigCoroutine(opener, "1", new OpenRequest(), null).execute(UnitValue.INSTANCE);
        assertNull(failed.device);
    }

    /**
     * Every request asks for 1280 x 720; only the primary flag and the YUV setting vary.
     */
    private static SurfaceRequest request(boolean primary, boolean yuv) {
        return new SurfaceRequest(new Size(1280, 720), primary, new SurfaceSettings(yuv));
    }

    @Test
    public void surfaceProcessing() throws Exception {
        var renderer = new GlRenderer();
        // The handler runs on the main looper, while DIRECT runs processor work inline.
        var processor = new SurfaceProcessor(renderer, DIRECT, new Handler(Looper.getMainLooper()));
        var primary = request(true, true);
        // Registering a primary and then a secondary request gives the processor two input
        // textures.
        new TaskRunnable(0, processor, primary).run();
        new TaskRunnable(0, processor, request(false, true)).run();
        assertTrue(primary.surface != null && processor.primaryTexture != null && processor.secondaryTexture != null);
        // Releasing the primary surface drops the input count from 2 to 1.
        primary.markSurfaceReleased();
        assertEquals(1, processor.inputSurfaceCount);

        var outputSurface = new Surface(new SurfaceTexture(3));
        var output = new SurfaceOutput(outputSurface);
        // Tag 1 registers the output surface with the renderer; closing it removes it from the
        // renderer and the processor and marks it closed.
        new TaskRunnable(1, processor, output).run();
        assertEquals(List.of(outputSurface), renderer.outputSurfaces);
        output.requestClose();
        assertTrue(renderer.outputSurfaces.isEmpty() && processor.outputSurfaces.isEmpty() && output.closed);

        var handed = new AtomicReference<>();
        // Tag 21 passes an OutputWrapper around the output to the consumer held in the reference.
        new TaskRunnable(21, output, new AtomicReference<ValueConsumer>(handed::set)).run();
        assertSame(output, ((OutputWrapper) handed.get()).output);

        var completer = new FutureCompleter(new FutureResult());
        // The request callback returns a tag built from the request's hash code and stores the
        // completer in the given reference.
        assertEquals("SurfaceRequest-surface-recreation(" + primary.hashCode() + ")", new TaggedCallback(0, primary, handed).onRequest(completer));
        assertSame(completer, handed.get());

        var holder = new RendererHolder(renderer);
        // Three color-space calls create only two programs: the repeated YUV request reuses its
        // program, and the non-YUV request switches to the default format.
        new TaggedCallback(0, holder, primary).applyColorSpace(new OutputConfig(true));
        new TaggedCallback(0, holder, primary).applyColorSpace(new OutputConfig(true));
        new TaggedCallback(0, holder, request(true, false)).applyColorSpace(new OutputConfig(true));
        assertEquals(List.of(InputFormat.YUV, InputFormat.DEFAULT), renderer.programs);

        var produced = new Surface(new SurfaceTexture(4));
        var sizes = new ArrayList<>();
        var bound = request(true, false);
        // Tag 17 sizes the surface producer to the request, 1280 by 720, and hands the producer's
        // surface to that request.
        new TaskRunnable(17, new SurfaceKeyCallbacks(0, new TextureRegistry.SurfaceProducer() {
            @Override public void setCallback(Callback callback) { }
            @Override public void setSize(int width, int height) { sizes.addAll(List.of(width, height)); }
            @Override public Surface getSurface() { return produced; }
        }), bound).run();
        assertEquals(List.of(1280, 720), sizes);
        assertSame(produced, bound.surface);
    }

    @Test
    public void shutdown() {
        var back = new FakeCamera("0", 1);
        var front = new FakeCamera("1", 0);
        var repository = repository(back, front);
        var controller = new CameraController();
        // The tracker is lazy; calling getValue here creates it, so the runtime sees the listener
        // and rotation set on that instance.
        var tracker = LazyKt.lazy(() -> new DisplayRotationTracker(app));
        tracker.getValue().listeners.put("listener", "display");
        tracker.getValue().rotation = 90;
        var runtime = new CameraRuntime(controller, tracker, repository, DIRECT);

        // Tag 1 on the runtime starts shutdown and returns a future for its completion.
        var done = FutureAdapter.getFuture(new TaggedHandler(1, runtime));
        // Shutdown returns with the controller shut down, the repository emptied and the display
        // listeners removed, before any camera has released.
        assertTrue(controller.shutDown && repository.cameras.isEmpty() && tracker.getValue().listeners.isEmpty());
        // Rotation is reset to -1 while the tracker is torn down.
        assertEquals(-1, tracker.getValue().rotation);
        var deinit = repository.deinitFuture;
        // A second shutdown reuses the pending deinit future instead of starting another.
        var again = FutureAdapter.getFuture(new TaggedHandler(1, runtime));
        assertSame(deinit, repository.deinitFuture);
        back.released.set(null);
        // One released camera out of two is not enough; both futures wait for every camera.
        assertFalse(done.isDone() || again.isDone());
        front.released.set(null);
        assertTrue(done.isDone() && again.isDone());
        // Once deinit completes, the repository clears its future, so a later shutdown would start
        // a new one.
        assertNull(repository.deinitFuture);

        // Tag 0: a job's future completes with the job.
        var job = new CoroutineJob(null);
        // The future stays pending until the job itself completes.
        var jobDone = FutureAdapter.getFuture(new TaggedHandler(0, job));
        assertFalse(jobDone.isDone());
        job.complete(null);
        assertTrue(jobDone.isDone());
    }

    /** A 120 x 120 YUV image; only its luminance plane holds data. */
    static final class LumaImage extends Image {
        /**
         * With row stride 120 and pixel stride 1, the pixel at row r and column c sits at index r
         * * 120 + c of this buffer.
         */
        final ByteBuffer luma;
        final Plane plane = new Plane() {
            @Override public int getRowStride() { return 120; }
            @Override public int getPixelStride() { return 1; }
            @Override public ByteBuffer getBuffer() { return luma; }
        };

        LumaImage(byte[] luma) {
            this.luma = ByteBuffer.wrap(luma);
        }

        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getWidth() { return 120; }
        @Override public int getHeight() { return 120; }
        @Override public long getTimestamp() { return 0; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public Plane[] getPlanes() { return new Plane[] {plane}; }
        @Override public void close() { }
    }

    /**
     * The QR matrix is drawn straight into the luminance plane, one byte per module, and the frame
     * reports a rotation of 90.
     */
    private static CameraFrame qrFrame(String text, boolean inverted) throws Exception {
        var matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120);
        byte[] luma = new byte[120 * 120];
        for (int i = 0; i < luma.length; i++) {
            // Index i maps to column i % 120 and row i / 120, so i = 121 is column 1, row 1; a set
            // module becomes 0 (dark), and inverted flips that to 255, giving a light-on-dark
            // code.
            luma[i] = (byte) (matrix.get(i % 120, i / 120) != inverted ? 0 : 255);
        }
        return new CameraFrame(new LumaImage(luma), () -> 90);
    }

    /**
     * Scanner results are posted to the main looper, so assertions on them need the looper drained
     * first.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void framesAndScanning() throws Exception {
        var results = new ArrayList<>();
        var errors = new ArrayList<>();
        var controller = new ScannerController(results::add, errors::add);
        controller.barcodeScanner = new BarcodeScanner();
        controller.detectionSpeed = ScanSpeed.UNRESTRICTED;
        var analyzer = new SurfaceKeyCallbacks(0, controller);
        var frame = qrFrame("stop-42", false);
        analyzer.processFrame(frame);
        idle();
        // Results arrive as maps whose barcodes entry lists one map per code, each with its raw
        // value.
        var barcode = ((List<?>) ((Map<?, ?>) results.get(0)).get("barcodes")).get(0);
        assertEquals("stop-42", ((Map<?, ?>) barcode).get("rawValue"));
        // The analyzer closes each frame exactly once after scanning it.
        assertEquals(1, frame.closeCount);
        // A light-on-dark code reads only through the inverted bitmap.
        controller.convertViaBitmap = true;
        analyzer.processFrame(qrFrame("dark", true));
        idle();
        assertEquals(2, results.size());

        // At NORMAL speed a frame that comes in while a scan is throttled is dropped and closed at
        // once; idling the looper for the scan timeout lifts the throttle.
        controller.detectionSpeed = ScanSpeed.NORMAL;
        analyzer.processFrame(qrFrame("a", false));
        var throttled = qrFrame("b", false);
        analyzer.processFrame(throttled);
        assertEquals(1, throttled.closeCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(controller.scanTimeoutMs));
        assertFalse(controller.isThrottled);

        controller.detectionSpeed = ScanSpeed.UNRESTRICTED;
        controller.convertViaBitmap = false;
        var convert = controller.imageConverter;
        // A converter that throws sends its message to the error callback, and the frame is still
        // closed once.
        controller.imageConverter = (image, rotation) -> {
            throw new IllegalStateException("bad frame");
        };
        var broken = qrFrame("c", false);
        analyzer.processFrame(broken);
        assertEquals(List.of("bad frame"), errors);
        assertEquals(1, broken.closeCount);

        var zoom = new SurfaceKeyCallbacks(0, new ScannerMethodHandler(controller));
        // Without a camera the zoom request is refused; with one, 9 is clamped to the camera's
        // maximum of 8.
        assertFalse(zoom.setZoom(2f));
        var control = new CameraControlImpl(1f, 8f);
        controller.camera = new ScannerCamera(control);
        assertTrue(zoom.setZoom(9f));
        assertEquals(8f, control.zoomRatio, 0f);

        // Once closed, the scanner fails the next frame through the error callback.
        new SurfaceKeyCallbacks(0, controller.barcodeScanner).onComplete(new PendingTaskImpl());
        // Restoring the real converter lets this frame reach the closed detector; its error is
        // second in the list because bad frame came first.
        controller.imageConverter = convert;
        analyzer.processFrame(qrFrame("d", false));
        idle();
        assertEquals("This detector is already closed!", errors.get(1));
    }

    /**
     * Each frame reports the given focus state with converged exposure and white balance, and
     * records itself in closed when closed.
     */
    private static ImageFrame frame(FocusState focus, List<Object> closed) {
        var info = new CaptureMetadata(new CaptureResultInfo(focus, ExposureState.CONVERGED, WhiteBalanceState.CONVERGED), 0);
        return new ImageFrame() {
            @Override public ImageInfo getImageInfo() { return info; }
            @Override public void close() { closed.add(this); }
        };
    }

    @Test
    public void imageAvailability() {
        var countAtDispatch = new ArrayList<>();
        var dispatcher = new ImageDispatcher(image -> { });
        // Tag 7 counts the image as pending before acquiring it, so the count is already 1 inside
        // the supplier.
        new SurfaceKeyCallbacks(7, dispatcher).onImageAvailable(() -> {
            countAtDispatch.add(dispatcher.pendingCount);
            return null;
        });
        assertEquals(List.of(1), countAtDispatch);

        var collector = new FrameCollector();
        collector.buffer.listener = image -> { };
        var closed = new ArrayList<>();
        // Tag 8 keeps only frames whose focus has settled; a frame still scanning is closed at
        // once.
        var callbacks = new SurfaceKeyCallbacks(8, collector);
        var unsettled = frame(FocusState.PASSIVE_SCAN, closed);
        callbacks.onImageAvailable(() -> unsettled);
        var kept = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            var settled = frame(i % 2 == 0 ? FocusState.LOCKED_FOCUSED : FocusState.PASSIVE_FOCUSED, closed);
            kept.add(settled);
            callbacks.onImageAvailable(() -> settled);
        }
        // The buffer keeps the three newest settled frames, newest first; the oldest of four, kept
        // 0, is evicted and closed after the unsettled frame.
        assertEquals(List.of(kept.get(3), kept.get(2), kept.get(1)), new ArrayList<>(collector.buffer.queue));
        assertEquals(List.of(unsettled, kept.get(0)), closed);
    }

    @Test
    public void scannerResults() {
        var handler = new BarcodeHandler();
        a pending = new a();
        handler.pendingResult = pending;
        // Tag 13 answers the pending result with a map whose data entry holds the list.
        new TaskRunnable(13, handler, List.of("x")).run();
        assertEquals(List.of("x"), ((Map<?, ?>) pending.value).get("data"));
        // The pending result was already answered by tag 13, so this failure sets no error code on
        // it.
        new TaskRunnable(14, handler, "lost").run();
        assertNull(pending.errorCode);
        a failed = new a();
        handler.pendingResult = failed;
        // Tag 14 with a pending result fails it with the barcode error code and then clears the
        // handler's pending result.
        new TaskRunnable(14, handler, "boom").run();
        assertEquals("MOBILE_SCANNER_BARCODE_ERROR", failed.errorCode);
        assertNull(handler.pendingResult);

        a started = new a();
        // Tag 15 reports the preview size as doubles, so width 640 reads back as 640.0.
        new TaskRunnable(15, started, new StartResult(3L, 640, 480, 0, false, 90, 0, 2, 1)).run();
        assertEquals(640.0, ((Map<?, ?>) ((Map<?, ?>) started.value).get("size")).get("width"));
        String[] codes = {"ALREADY_STARTED", "CAMERA", "NO_CAMERA", "GENERIC"};
        // Each known exception maps to its own code, and any other exception falls back to
        // GENERIC.
        Exception[] errors = {new AlreadyStartedException(), new CameraException(null), new NoCameraException(), new RuntimeException()};
        for (int i = 0; i < codes.length; i++) {
            a result = new a();
            new TaskRunnable(16, errors[i], result).run();
            assertEquals("MOBILE_SCANNER_" + codes[i] + "_ERROR", result.errorCode);
        }
    }

    @Test
    public void imagePlaneAndCameraState() {
        // With no matching device the holder has no delegate; after the build brand and model are
        // set, the same API level gives an ExtraCroppingQuirk.
        assertNull(new CompositeHolder(23).delegate);
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setModel("SM-G610F");
        assertTrue(new CompositeHolder(23).delegate instanceof ExtraCroppingQuirk);

        var state = new CallbackAdapter(new StateOwner() { });
        var lifecycle = (StateHolder) state.target;
        // startCreating returns the Unit value and moves the lifecycle to CREATING; repeating
        // either step throws NullPointerException, as the assertions below show.
        assertSame(UnitValue.INSTANCE, state.startCreating(null));
        assertEquals(LifecycleState.CREATING, lifecycle.state);
        assertThrows(NullPointerException.class, () -> state.startCreating(null));
        state.markCreated();
        assertEquals(LifecycleState.CREATED, lifecycle.state);
        assertThrows(NullPointerException.class, state::markCreated);
    }
}
