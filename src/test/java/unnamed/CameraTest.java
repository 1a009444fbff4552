package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.view.WindowManager;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.flutter.view.TextureRegistry;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    private static final Executor DIRECT = Runnable::run;
    private final Application app = RuntimeEnvironment.getApplication();

    /** A repository camera: its details and a release that completes when the test says so. */
    static final class FakeCamera implements PurchaseItem {
        final CameraDetails details;
        final FutureResult released = new FutureResult();

        FakeCamera(String id, int lensFacing) {
            details = new CameraDetails(id, lensFacing);
        }

        @Override public BillingProduct info() { return details; }

        @Override public FutureResult release() { return released; }
    }

    private static CameraInfoSet repository(FakeCamera... cameras) {
        CameraInfoSet set = new CameraInfoSet();
        for (FakeCamera camera : cameras) {
            set.cameras.put(camera.details.id(), camera);
        }
        return set;
    }

    private CameraValidator validator(Context context) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        return new CameraValidator(context, null);
    }

    @Test
    public void cameraValidation() throws Exception {
        FakeCamera back = new FakeCamera("0", 1);
        FakeCamera front = new FakeCamera("1", 0);
        validator(app).validateCameras(repository(back, front));
        try {
            validator(app).validateCameras(repository(back));
            fail();
        } catch (CameraCountException e) {
            assertEquals(1, e.availableCameraCount);
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }
        // Only the back camera is wanted: a device without a front one passes.
        new CameraValidator(app, CameraSelector.BACK).validateCameras(repository(back));
        Context virtualDevice = new ContextWrapper(app) {
            @Override public int getDeviceId() { return 7; }
        };
        validator(virtualDevice).validateCameras(repository());

        LinkedHashSet<Object> cameras = new LinkedHashSet<>(Arrays.asList(back, front));
        assertTrue(validator(app).hasUnusableCameras(cameras, Collections.singleton(front.details)));
        assertFalse(validator(app).hasUnusableCameras(cameras, Collections.emptySet()));
    }

    @Test
    public void useCaseRequirementsAndFeatureGroups() {
        CameraFeature imageFormat = new CameraFeature(FeatureType.IMAGE_FORMAT);
        assertEquals("IMAGE_CAPTURE", CompositeHolder.createUseCaseConfig(imageFormat, List.of(new PreviewUseCase())).requiredUseCases);
        assertNull(CompositeHolder.createUseCaseConfig(imageFormat, List.of(new ImageCaptureUseCase())));
        assertEquals("PREVIEW or VIDEO_CAPTURE or IMAGE_ANALYSIS",
                CompositeHolder.createUseCaseConfig(new CameraFeature(FeatureType.FPS_RANGE), List.of(new ImageCaptureUseCase())).requiredUseCases);
        assertNull(CompositeHolder.createUseCaseConfig(new VideoStabilizationFeature(VideoStabilizationMode.PREVIEW), List.of(new AnalysisUseCase())));

        CameraDetails details = new CameraDetails("0", 1);
        details.supportedTypes.addAll(EnumSet.of(FeatureType.FPS_RANGE, FeatureType.DYNAMIC_RANGE));
        CompositeHolder resolver = new CompositeHolder(details);
        CameraFeature fps = new CameraFeature(FeatureType.FPS_RANGE);
        CameraFeature hdr = new CameraFeature(FeatureType.DYNAMIC_RANGE);
        FeatureRequest request = new FeatureRequest(new LinkedHashSet<>(), List.of());
        // Groups are tried included first: the unsupported image format drops out, the others stay.
        ResolveResult result = resolver.resolveFeatureGroup(request, new ArrayList<>(List.of(fps, imageFormat, hdr)), 0, List.of());
        assertEquals(Set.of(fps, hdr), ((SupportedResult) result).selection.features);
        // A combination the camera cannot run together gives way to the next one.
        details.unsupportedCombinations.add(EnumSet.of(FeatureType.FPS_RANGE, FeatureType.DYNAMIC_RANGE));
        result = resolver.resolveFeatureGroup(request, new ArrayList<>(List.of(fps, hdr)), 0, List.of());
        assertEquals(Set.of(fps), ((SupportedResult) result).selection.features);
        // Two features of one type are rejected, and nothing supported gives UnsupportedResult.
        FeatureRequest twoFps = new FeatureRequest(new LinkedHashSet<>(List.of(fps, new CameraFeature(FeatureType.FPS_RANGE))), List.of());
        assertSame(UnsupportedResult.INSTANCE, resolver.resolveFeatureGroup(twoFps, new ArrayList<>(), 0, List.of()));
        FeatureRequest needsFormat = new FeatureRequest(new LinkedHashSet<>(List.of(imageFormat)), List.of());
        assertSame(UnsupportedResult.INSTANCE, resolver.resolveFeatureGroup(needsFormat, new ArrayList<>(List.of(fps)), 0, List.of()));
    }

    @Test
    public void configurationWrappers() {
        Size size = new Size(640, 480);
        OutputConfiguration output = CameraSessionFactory.createOutputConfiguration(ImageFormat.PRIVATE, size);
        assertTrue(output.isDeferredConfiguration());
        SessionConfiguration session = CameraSessionFactory.createSessionConfiguration(SessionConfiguration.SESSION_REGULAR, List.of(output));
        assertEquals(SessionConfiguration.SESSION_REGULAR, session.getSessionType());
        assertEquals(List.of(output), session.getOutputConfigurations());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Rect current = activity.getSystemService(WindowManager.class).getCurrentWindowMetrics().getBounds();
        assertEquals(current, WindowBoundsHelper.getCurrentBounds(activity));
        assertEquals(activity.getSystemService(WindowManager.class).getMaximumWindowMetrics().getBounds(), WindowBoundsHelper.getMaximumBounds(activity));
        WindowMetricsInfo metrics = WindowBoundsHelper.computeWindowMetrics(activity);
        assertEquals(current, metrics.bounds.bounds);
        assertNotNull(metrics.insets.insets);
        assertNotNull(WindowBoundsHelper.INSTANCE.computeWindowInsets(activity).insets);
    }

    @Test
    public void sharedStreamConfig() {
        MutableConfig config = new MutableConfig();
        CallbackAdapter adapter = new CallbackAdapter(config);
        assertEquals(CaptureType.STREAM_SHARING, config.retrieveOption(UseCaseSettings.OPTION_CAPTURE_TYPE, null));
        assertEquals(SharedStream.class, config.retrieveOption(TargetConfig.OPTION_TARGET_CLASS, null));
        String name = (String) config.retrieveOption(TargetConfig.OPTION_TARGET_NAME, null);
        assertTrue(name.startsWith("unnamed.SharedStream-"));
        // The name is given once: a second adapter over the same config keeps it.
        new CallbackAdapter(config);
        assertEquals(name, config.retrieveOption(TargetConfig.OPTION_TARGET_NAME, null));

        UseCaseSettings frozen = adapter.getUseCaseConfig();
        config.insertOption(TargetConfig.OPTION_TARGET_NAME, "changed");
        assertEquals(name, frozen.retrieveOption(TargetConfig.OPTION_TARGET_NAME, null));

        MutableConfig other = new MutableConfig();
        other.insertOption(TargetConfig.OPTION_TARGET_CLASS, PreviewUseCase.class);
        try {
            new CallbackAdapter(other);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals(PreviewUseCase.class, other.retrieveOption(TargetConfig.OPTION_TARGET_CLASS, null));
        }
    }

    private static CameraUseCase useCaseCamera(GraphStateMachine machine, CameraGraph graph, SessionSurface surface, SurfaceManager manager) {
        GraphHolder holder = new GraphHolder(graph, machine, LazyKt.lazyOf(Map.of(surface, new StreamSurface(5))));
        CaptureSession session = new CaptureSession();
        session.surfaces.add(surface);
        SessionConfigHolder config = new SessionConfigHolder(LazyKt.lazyOf(new ValidationResult(true)), LazyKt.lazyOf(session), LazyKt.lazyOf(List.of(surface)));
        return new CameraUseCase(new CloseFlag(), holder, LazyKt.lazyOf(config), LazyKt.lazyOf(manager));
    }

    @Test
    public void useCaseCameraStart() {
        GraphStateMachine machine = new GraphStateMachine();
        machine.graph = new CameraGraph();
        machine.state = GraphState.STARTED;
        CameraGraph graph = new CameraGraph();
        List<Object> told = new ArrayList<>();
        graph.listeners.registered.add(new GraphListenerEntry((key, state) -> told.add(graph.listeners.stateFlow.getValue() + "/" + state + "@" + key), "key"));
        SessionSurface surface = new SessionSurface(new Surface(new SurfaceTexture(1)));
        SurfaceManager manager = new SurfaceManager(new SurfaceOwner(new ScopeHandle(ExecutionContext.EMPTY)));
        CameraUseCase useCase = useCaseCamera(machine, graph, surface, manager);

        new SuspendLambdaHost(null, useCase, 11).invokeSuspend(UnitValue.INSTANCE);
        assertEquals(List.of(GraphState.CLOSING, GraphState.CLOSED), machine.history);
        assertSame(graph, machine.graph);
        assertEquals(List.of("STARTING/STARTING@key"), told);
        assertTrue(graph.processor.started);
        // The setup bound the surface to its stream and gave its use count back when done.
        assertSame(surface.getSurface(), graph.surfaces.get(new ArrayList<>(graph.surfaces.keySet()).get(0)));
        assertEquals(0, surface.getUseCount());
        assertEquals(Boolean.TRUE, ((CoroutineJob) manager.setupResult).currentState());
        try {
            new SuspendLambdaHost(null, useCase, 11).invokeSuspend(UnitValue.INSTANCE);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Surfaces should only be set up once!", e.getMessage());
        }

        // Closed surfaces: nothing is counted or recorded as a setup.
        SessionSurface closed = new SessionSurface(new Surface(new SurfaceTexture(2)));
        closed.close();
        SurfaceManager second = new SurfaceManager(new SurfaceOwner(new ScopeHandle(ExecutionContext.EMPTY)));
        new SuspendLambdaHost(null, useCaseCamera(new GraphStateMachine(), new CameraGraph(), closed, second), 11).invokeSuspend(UnitValue.INSTANCE);
        assertNull(second.setupResult);
        assertEquals(0, closed.getUseCount());

        CaptureSession session = new CaptureSession();
        List<Object> errors = new ArrayList<>();
        session.errorListener = (s, type) -> errors.add(type);
        new SuspendLambdaHost(session, null, 9).invokeSuspend(UnitValue.INSTANCE);
        assertEquals(List.of(SessionErrorType.SESSION_ERROR_SURFACE_NEEDS_RESET), errors);
    }

    @Test
    public void surfaceProcessing() throws Exception {
        GlRenderer renderer = new GlRenderer();
        SurfaceProcessor processor = new SurfaceProcessor(renderer, DIRECT, new Handler(Looper.getMainLooper()));
        SurfaceRequest primary = new SurfaceRequest(new Size(1920, 1080), true, new SurfaceSettings(true));
        new TaskRunnable(0, processor, primary).run();
        new TaskRunnable(0, processor, new SurfaceRequest(new Size(640, 480), false, new SurfaceSettings(true))).run();
        assertNotNull(primary.surface);
        assertNotNull(processor.primaryTexture);
        assertNotNull(processor.secondaryTexture);
        assertEquals(2, processor.inputSurfaceCount);
        primary.markSurfaceReleased();
        assertEquals(1, processor.inputSurfaceCount);
        // Off the GL thread the request is refused, but the count was already raised.
        AtomicReference<Throwable> offThread = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                new TaskRunnable(0, processor, new SurfaceRequest(new Size(1, 1), true, new SurfaceSettings(true))).run();
            } catch (IllegalStateException e) {
                offThread.set(e);
            }
        });
        thread.start();
        thread.join();
        assertNotNull(offThread.get());
        assertEquals(2, processor.inputSurfaceCount);

        Surface outputSurface = new Surface(new SurfaceTexture(3));
        SurfaceOutput output = new SurfaceOutput(outputSurface);
        new TaskRunnable(1, processor, output).run();
        assertEquals(List.of(outputSurface), renderer.outputSurfaces);
        assertSame(outputSurface, processor.outputSurfaces.get(output));
        output.requestClose();
        assertTrue(renderer.outputSurfaces.isEmpty() && processor.outputSurfaces.isEmpty() && output.closed);

        AtomicReference<SurfaceRequest> asked = new AtomicReference<>();
        new TaskRunnable(17, (SurfaceProvider) asked::set, primary).run();
        assertSame(primary, asked.get());
        AtomicReference<Object> handed = new AtomicReference<>();
        new TaskRunnable(21, output, new AtomicReference<ValueConsumer>(handed::set)).run();
        assertSame(output, ((OutputWrapper) handed.get()).output);

        AtomicReference<Object> completerRef = new AtomicReference<>();
        FutureCompleter completer = new FutureCompleter(new FutureResult());
        assertEquals("SurfaceRequest-surface-recreation(" + primary.hashCode() + ")", new TaggedCallback(0, primary, completerRef).onRequest(completer));
        assertSame(completer, completerRef.get());

        RendererHolder holder = new RendererHolder(renderer);
        new TaggedCallback(0, holder, primary).applyColorSpace(new OutputConfig(true));
        new TaggedCallback(0, holder, primary).applyColorSpace(new OutputConfig(true));
        assertEquals(List.of(InputFormat.YUV), renderer.programs);
        new TaggedCallback(0, holder, new SurfaceRequest(new Size(1, 1), true, new SurfaceSettings(false))).applyColorSpace(new OutputConfig(true));
        assertEquals(List.of(InputFormat.YUV, InputFormat.DEFAULT), renderer.programs);

        Surface produced = new Surface(new SurfaceTexture(4));
        List<Integer> sizes = new ArrayList<>();
        TextureRegistry.SurfaceProducer producer = new TextureRegistry.SurfaceProducer() {
            @Override
            public void setCallback(Callback callback) {
            }

            @Override public void setSize(int width, int height) { sizes.addAll(List.of(width, height)); }

            @Override public Surface getSurface() { return produced; }
        };
        SurfaceRequest bound = new SurfaceRequest(new Size(1280, 720), true, new SurfaceSettings(false));
        new SurfaceKeyCallbacks(0, producer).bindSurface(bound);
        assertEquals(List.of(1280, 720), sizes);
        assertSame(produced, bound.surface);
    }

    @Test
    public void shutdown() throws Exception {
        FakeCamera back = new FakeCamera("0", 1);
        FakeCamera front = new FakeCamera("1", 0);
        CameraInfoSet repository = repository(back, front);
        CameraController controller = new CameraController();
        kotlin.Lazy<DisplayRotationTracker> tracker = LazyKt.lazy(() -> new DisplayRotationTracker(app));
        tracker.getValue().listeners.put("listener", "display");
        tracker.getValue().rotation = 90;
        CameraRuntime runtime = new CameraRuntime(controller, tracker, repository, DIRECT);

        FutureResult done = FutureAdapter.getFuture(new TaggedHandler(1, runtime));
        assertTrue(controller.shutDown);
        assertEquals(-1, tracker.getValue().rotation);
        assertTrue(tracker.getValue().listeners.isEmpty());
        assertTrue(repository.cameras.isEmpty());
        FutureResult deinit = repository.deinitFuture;
        // A repeated shutdown waits on the same deinit.
        FutureResult again = FutureAdapter.getFuture(new TaggedHandler(1, runtime));
        assertSame(deinit, repository.deinitFuture);
        back.released.set(null);
        assertFalse(done.isDone() || again.isDone());
        front.released.set(null);
        assertTrue(done.isDone() && again.isDone());
        assertNull(repository.deinitFuture);

        kotlin.Lazy<DisplayRotationTracker> never = LazyKt.lazy(() -> {
            throw new AssertionError("tracker built during shutdown");
        });
        assertTrue(FutureAdapter.getFuture(new TaggedHandler(1, new CameraRuntime(new CameraController(), never, repository(), DIRECT))).isDone());
        assertFalse(never.isInitialized());
    }

    @Test
    public void imagePlaneAndCameraState() {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        Image.Plane plane = new Image.Plane() {
            @Override public int getRowStride() { return 4; }

            @Override public int getPixelStride() { return 2; }

            @Override public ByteBuffer getBuffer() { return buffer; }
        };
        CompositeHolder holder = new CompositeHolder(plane);
        assertSame(buffer, holder.getPlaneBuffer());
        assertEquals(4, holder.getRowStride2());
        assertEquals(2, holder.getPixelStride2());
        assertNull(new CompositeHolder(23).delegate);
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setModel("SM-G610F");
        assertTrue(new CompositeHolder(23).delegate instanceof ExtraCroppingQuirk);

        CallbackAdapter state = new CallbackAdapter(new StateOwner() { });
        StateHolder holderState = (StateHolder) state.target;
        assertSame(UnitValue.INSTANCE, state.startCreating(null));
        assertEquals(LifecycleState.CREATING, holderState.state);
        try {
            state.startCreating(null);
            fail();
        } catch (NullPointerException expected) {
            assertEquals(LifecycleState.CREATING, holderState.state);
        }
        state.markCreated();
        assertEquals(LifecycleState.CREATED, holderState.state);
        try {
            state.markCreated();
            fail();
        } catch (NullPointerException expected) {
            assertEquals(LifecycleState.CREATED, holderState.state);
        }
    }

    @Test
    public void deviceOpen() {
        DeviceOpener opener = new DeviceOpener(Set.of("0", "1"), Set.of("1"));
        OpenResult opened = (OpenResult) new RemoteConfigCoroutine(opener, "0", new OpenRequest(), null).execute(UnitValue.INSTANCE);
        assertEquals("0", opened.device.cameraId);
        assertSame(opened.device, opened.cameraDevice);
        for (String failing : List.of("1", "9")) {
            OpenResult empty = (OpenResult) new RemoteConfigCoroutine(opener, failing, new OpenRequest(), null).execute(UnitValue.INSTANCE);
            assertNull(empty.device);
            assertNull(empty.cameraDevice);
        }
    }

    /** A YUV camera image whose luminance plane holds the given grey values. */
    static final class LumaImage extends Image {
        final int size;
        final ByteBuffer luma;

        LumaImage(int size, byte[] luma) {
            this.size = size;
            this.luma = ByteBuffer.wrap(luma);
        }

        @Override public int getFormat() { return ImageFormat.YUV_420_888; }

        @Override public int getWidth() { return size; }

        @Override public int getHeight() { return size; }

        @Override public long getTimestamp() { return 0; }

        @Override public int getTransform() { return 0; }

        @Override public int getScalingMode() { return 0; }

        @Override public Plane[] getPlanes() { return new Plane[] {new CompositeHolderPlane(luma, size)}; }

        @Override
        public void close() {
        }
    }

    static final class CompositeHolderPlane extends Image.Plane {
        final ByteBuffer buffer;
        final int rowStride;

        CompositeHolderPlane(ByteBuffer buffer, int rowStride) {
            this.buffer = buffer;
            this.rowStride = rowStride;
        }

        @Override public int getRowStride() { return rowStride; }

        @Override public int getPixelStride() { return 1; }

        @Override public ByteBuffer getBuffer() { return buffer; }
    }

    private static CameraFrame qrFrame(String text, boolean inverted) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120);
        byte[] luma = new byte[120 * 120];
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) {
                luma[y * 120 + x] = (byte) (matrix.get(x, y) != inverted ? 0 : 255);
            }
        }
        return new CameraFrame(new LumaImage(120, luma), () -> 90);
    }

    @Test
    public void framesAndScanning() throws Exception {
        List<Object> results = new ArrayList<>();
        List<Object> errors = new ArrayList<>();
        ScannerController controller = new ScannerController(r -> results.add(r), e -> errors.add(e));
        controller.barcodeScanner = new BarcodeScanner();
        controller.detectionSpeed = ScanSpeed.UNRESTRICTED;
        SurfaceKeyCallbacks analyzer = new SurfaceKeyCallbacks(0, controller);
        CameraFrame frame = qrFrame("stop-42", false);
        analyzer.processFrame(frame);
        shadowOf(Looper.getMainLooper()).idle();
        List<?> barcodes = (List<?>) ((Map<?, ?>) results.get(0)).get("barcodes");
        assertEquals("stop-42", ((Map<?, ?>) barcodes.get(0)).get("rawValue"));
        assertEquals(1, frame.closeCount);
        // A light-on-dark code reads only through the inverted bitmap.
        controller.convertViaBitmap = true;
        analyzer.processFrame(qrFrame("dark", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results.size());

        // NORMAL speed: one frame per window, later ones closed at once until the window ends.
        controller.detectionSpeed = ScanSpeed.NORMAL;
        analyzer.processFrame(qrFrame("a", false));
        CameraFrame throttled = qrFrame("b", false);
        analyzer.processFrame(throttled);
        assertEquals(1, throttled.closeCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(controller.scanTimeoutMs));
        assertFalse(controller.isThrottled);

        controller.detectionSpeed = ScanSpeed.UNRESTRICTED;
        controller.imageConverter = (image, rotation) -> {
            throw new IllegalStateException("bad frame");
        };
        controller.convertViaBitmap = false;
        CameraFrame broken = qrFrame("c", false);
        analyzer.processFrame(broken);
        assertEquals(List.of("bad frame"), errors);
        assertEquals(1, broken.closeCount);
        CameraFrame empty = new CameraFrame(null, () -> 0);
        analyzer.processFrame(empty);
        assertEquals(1, empty.closeCount);

        SurfaceKeyCallbacks zoom = new SurfaceKeyCallbacks(0, new ScannerMethodHandler(controller));
        assertFalse(zoom.setZoom(2f));
        CameraControlImpl control = new CameraControlImpl(1f, 8f);
        controller.camera = new ScannerCamera(control);
        assertTrue(zoom.setZoom(2f));
        assertEquals(2f, control.zoomRatio, 0f);

        // A closed scanner fails the next frame through the error callback.
        new SurfaceKeyCallbacks(0, controller.barcodeScanner).onComplete(controller.barcodeScanner.process(null));
        controller.imageConverter = (image, rotation) -> com.google.mlkit.vision.common.InputImage.fromMediaImage((Image) image, (Integer) rotation);
        analyzer.processFrame(qrFrame("d", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("This detector is already closed!", errors.get(1));
    }

    private static ImageFrame settledFrame(FocusState focus, List<ImageFrame> closed) {
        ImageInfo info = new CaptureMetadata(new CaptureResultInfo(focus, ExposureState.CONVERGED, WhiteBalanceState.CONVERGED), 0);
        return new ImageFrame() {
            @Override public ImageInfo getImageInfo() { return info; }

            @Override public void close() { closed.add(this); }
        };
    }

    @Test
    public void imageAvailability() {
        List<Integer> countAtDispatch = new ArrayList<>();
        ImageDispatcher dispatcher = new ImageDispatcher(frame -> { });
        new SurfaceKeyCallbacks(7, dispatcher).onImageAvailable(() -> {
            countAtDispatch.add(dispatcher.pendingCount);
            return null;
        });
        assertEquals(List.of(1), countAtDispatch);

        FrameCollector collector = new FrameCollector();
        collector.buffer.listener = frame -> {
        };
        List<ImageFrame> closed = new ArrayList<>();
        SurfaceKeyCallbacks callbacks = new SurfaceKeyCallbacks(8, collector);
        ImageFrame unsettled = settledFrame(FocusState.PASSIVE_SCAN, closed);
        callbacks.onImageAvailable(() -> unsettled);
        assertEquals(List.of(unsettled), closed);
        List<ImageFrame> kept = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ImageFrame frame = settledFrame(i % 2 == 0 ? FocusState.LOCKED_FOCUSED : FocusState.PASSIVE_FOCUSED, closed);
            kept.add(frame);
            callbacks.onImageAvailable(() -> frame);
        }
        assertEquals(List.of(kept.get(3), kept.get(2), kept.get(1)), new ArrayList<>(collector.buffer.queue));
        assertEquals(List.of(unsettled, kept.get(0)), closed);
        // A closed reader only logs.
        callbacks.onImageAvailable(() -> {
            throw new IllegalStateException("closed");
        });
    }

    @Test
    public void scannerResults() {
        BarcodeHandler handler = new BarcodeHandler();
        io.flutter.plugin.common.a pending = new io.flutter.plugin.common.a();
        handler.pendingResult = pending;
        new TaskRunnable(13, handler, List.of("x")).run();
        assertEquals(List.of("x"), ((Map<?, ?>) pending.value).get("data"));
        assertNull(handler.pendingResult);
        new TaskRunnable(14, handler, "lost").run();
        io.flutter.plugin.common.a failed = new io.flutter.plugin.common.a();
        handler.pendingResult = failed;
        new TaskRunnable(14, handler, "boom").run();
        assertEquals("MOBILE_SCANNER_BARCODE_ERROR", failed.errorCode);
        assertEquals("boom", failed.errorMessage);

        io.flutter.plugin.common.a started = new io.flutter.plugin.common.a();
        new TaskRunnable(15, started, new StartResult(3L, 640, 480, 0, false, 90, 0, 2, 1)).run();
        Map<?, ?> info = (Map<?, ?>) started.value;
        assertEquals(8, info.size());
        assertEquals(640.0, ((Map<?, ?>) info.get("size")).get("width"));
        String[] codes = {"MOBILE_SCANNER_ALREADY_STARTED_ERROR", "MOBILE_SCANNER_CAMERA_ERROR", "MOBILE_SCANNER_NO_CAMERA_ERROR", "MOBILE_SCANNER_GENERIC_ERROR"};
        Exception[] errors = {new AlreadyStartedException(), new CameraException(null), new NoCameraException(), new RuntimeException()};
        for (int i = 0; i < codes.length; i++) {
            io.flutter.plugin.common.a result = new io.flutter.plugin.common.a();
            new TaskRunnable(16, errors[i], result).run();
            assertEquals(codes[i], result.errorCode);
        }
    }
}
