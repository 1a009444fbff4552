/*
 * Bundles many unrelated single-method callbacks into one class: each switching method casts
 * target to the type its tag implies and acts on it, so the tag given to the constructor must suit
 * the method that will be called. Camera shutdown in onRequest chains through a second instance
 * built with tag 5, whose onRequest stores the deinit completer on the repository. Other methods
 * send a gzipped JSON batch over HTTP, create objects reflectively, forward location and
 * credential results, encode snapshots and report failures. Methods without a switch ignore the
 * tag and assume a single target type.
 */
package unnamed;

import android.graphics.Bitmap;
import android.location.Location;
import android.util.Log;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

// Shared callback; the tag given to the constructor selects what each method does with the target.
public final class TaggedHandler implements FutureResolver, ValueConsumer, InstanceFactory, CompletionListener, FailureListener, ItemSelectionListener {
    /**
     * Chooses the branch in each switching method; a tag with no case of its own falls to that
     * method's default branch.
     */
    public final int tag;
    /**
     * Cast to a different type per tag and method, so a target of the wrong type fails with
     * ClassCastException when the method runs.
     */
    public final Object target;

    public TaggedHandler(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public Object onRequest(FutureCompleter completer) {
        int tag = this.tag;
        Object target = this.target;
        switch (tag) {
            case 0:
                ((CoroutineJob) target).addCompletionHandler(new ExtrasFormatter(3, completer));
                return "Job.asListenableFuture";
            case 5: {
                CameraInfoSet cameraInfoSet = (CameraInfoSet) target;
                // Written under the repository lock, the same lock the shutdown branch holds while
                // it creates the future that leads here.
                synchronized (cameraInfoSet.lock) {
                    cameraInfoSet.deinitCompleter = completer;
                }
                return "CameraRepository-deinit";
            }
            default: {
                CameraRuntime runtime = (CameraRuntime) target;
                runtime.controller.shutdown();
                // Checks isInitialized first, so a rotation tracker that was never created is not
                // built only to be torn down.
                if (runtime.rotationTracker.isInitialized()) {
                    DisplayRotationTracker rotationTracker = (DisplayRotationTracker) runtime.rotationTracker.getValue();
                    synchronized (rotationTracker.lock) {
                        rotationTracker.orientationListener.disable();
                        rotationTracker.listeners.clear();
                        // Rotation is reset along with the cleared listeners while the lock is
                        // held, so other holders of the lock never see one change without the
                        // other.
                        rotationTracker.rotation = -1;
                    }
                }
                CameraInfoSet repository = runtime.cameraRepository;
                FutureResult deinitFuture;
                // All repository state is read and changed under its lock, so overlapping
                // shutdowns see one consistent deinit future.
                synchronized (repository.lock) {
                    boolean empty = repository.cameras.isEmpty();
                    deinitFuture = repository.deinitFuture;
                    if (empty) {
                        // With no cameras, a deinit future left by an earlier shutdown is reused;
                        // if there is none, an already completed future stands in.
                        if (deinitFuture == null) {
                            deinitFuture = ImmediateFutures.COMPLETED;
                        }
                    } else {
                        // The first shutdown that finds cameras creates and stores the future; a
                        // later one reuses it but still releases any cameras added since.
                        if (deinitFuture == null) {
                            deinitFuture = FutureAdapter.getFuture(new TaggedHandler(5, repository));
                            repository.deinitFuture = deinitFuture;
                        }
                        // Cameras are moved to releasingCameras before release starts and the map
                        // is cleared afterwards, so a later shutdown does not release them again.
                        repository.releasingCameras.addAll(repository.cameras.values());
                        for (PurchaseItem purchaseItem : (Collection<PurchaseItem>) repository.cameras.values()) {
                            purchaseItem.release().addCallback(new TaggedRunnable(9, repository, purchaseItem), DirectExecutorProvider.get());
                        }
                        repository.cameras.clear();
                    }
                }
                // Registered after the lock is released; the completer is handed to a callback
                // that runs on runtime.executor only once deinitFuture finishes.
                deinitFuture.addCallback(new TaggedRunnable(11, runtime, completer), runtime.executor);
                return "CameraX shutdownInternal";
            }
        }
    }

    /**
     * Posts coordinates.body as gzipped JSON to coordinates.url and maps the outcome to a
     * BackendResponse: 500 when the connection cannot be opened, 400 when the body cannot be
     * written, the status plus the Location URL for 301, 302 and 307, the bare status for any
     * other non-200 code, and for 200 the wait time parsed from the body.
     */
    public BackendResponse sendRequest(Coordinates coordinates) throws IOException {
        CctBackend backend = (CctBackend) this.target;
        URL url = (URL) coordinates.url;
        String logTag = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(logTag, Log.INFO)) {
            Log.i(logTag, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // Connect timeout is fixed at 30000 ms, while the read timeout comes from the backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed, so a redirect status reaches the check below and its target
        // is returned to the caller instead.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) coordinates.apiKey;
        // The key header is sent only when coordinates carries a key; a null key sends none.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // getOutputStream opens the connection, so connect failures surface inside this try; the
        // gzip stream closes before the raw stream, which writes its trailer into the request.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
            JsonEncoder encoder = backend.encoder;
            RequestBatch batch = (RequestBatch) coordinates.body;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
            JsonEncoderConfig config = (JsonEncoderConfig) encoder.config;
            JsonObjectEncoderContext encoderContext = new JsonObjectEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            encoderContext.add(batch);
            encoderContext.finish();
            // The writer is never closed, so without this flush text still buffered in it would be
            // lost when the gzip stream closes.
            encoderContext.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new BackendResponse(500, null, 0L);
        } catch (RequestEncodingException | IOException e) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new BackendResponse(400, null, 0L);
        }
        // Reading the status can throw IOException, which is not caught here and leaves through
        // the method's throws clause.
        int responseCode = httpURLConnection.getResponseCode();
        String statusTag = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // For example, a 307 gives BackendResponse(307, Location URL, 0) and the body is never
        // read.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new BackendResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }
        if (responseCode != 200) {
            return new BackendResponse(responseCode, null, 0L);
        }
        // The body is decompressed only when the response declares gzip encoding; in both cases
        // the parsed waitMillis becomes the response's third value.
        try (InputStream inputStream = httpURLConnection.getInputStream();
             InputStream bodyStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
            return new BackendResponse(responseCode, null, ResponseParser.parse(new BufferedReader(new InputStreamReader(bodyStream))).waitMillis);
        }
    }

    @Override
    public void accept(Object o) {
        switch (this.tag) {
            case 3:
                ((ValueHandler) this.target).invoke(o);
                break;
            case 12:
                ((ValueListener) this.target).invoke(o);
                break;
            case 13:
                ((ValueListener) this.target).invoke(o);
                break;
            case 14:
                // Tags 14 to 16 pass target and o to static helpers of the credential provider.
                CredentialProviderPlayServicesImpl.$r8$lambda$wNyRQU4FRR3qZkFIXqBcIQRWXcc((CredentialSuccessHandler) this.target, o);
                break;
            case 15:
                CredentialProviderPlayServicesImpl.$r8$lambda$wBiSTxUbOhG0ep8ucfM6ivfiSz8((CredentialResultHandler) this.target, o);
                break;
            case 16:
                CredentialProviderPlayServicesImpl.$r8$lambda$NQbSk4pvJcM237tlhW3qXRMIF0Y((CredentialResponseHandler) this.target, o);
                break;
            case 19:
                // Tag 19 starts location updates with the request already stored on the requester.
                LocationRequester requester = (LocationRequester) this.target;
                LocationSettingsResult settingsResult = (LocationSettingsResult) o;
                requester.requestUpdates(requester.locationRequest);
                break;
            case 20:
                ((PositionListener) this.target).onPosition((Location) o);
                break;
            case 22:
                ((ValueSink) this.target).invoke(o);
                break;
            case 25:
                ((ExtrasFormatter) this.target).invoke(o);
                break;
            case 27:
                ((ExtrasFormatter) this.target).invoke(o);
                break;
            default:
                ((ValueReceiver) this.target).invoke(o);
                break;
        }
    }

    @Override
    public Object createInstance() {
        int tag = this.tag;
        Object target = this.target;
        switch (tag) {
            case 9:
                Constructor constructor = (Constructor) target;
                try {
                    // A null argument array counts as no arguments, which a no-argument
                    // constructor accepts.
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describe(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // The constructor's own exception is reported as the cause, not its wrapper;
                    // null is returned only if fail returns normally.
                    FailureReporter.fail("Failed to invoke constructor '" + ReflectionSupport.describe(constructor) + "' with no args", e.getCause());
                    return null;
                } catch (IllegalAccessException e) {
                    ReflectionAccessor accessor = ReflectionSupport.accessor;
                    FailureReporter.fail("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                    return null;
                }
            default:
                Class cls = (Class) target;
                try {
                    return InstanceAllocator.INSTANCE.allocate(cls);
                } catch (Exception e) {
                    // Any allocation failure is rethrown as RuntimeException naming the class and
                    // keeping the original as its cause.
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
        }
    }

    /**
     * getClass() throws NullPointerException for a null requestTarget before anything is
     * dispatched; the name comes from the dispatcher's defaults.
     */
    public void requestDefault(RequestTarget requestTarget) {
        RequestDispatcher dispatcher = (RequestDispatcher) this.target;
        requestTarget.getClass();
        RequestDispatcher.dispatch(dispatcher, requestTarget, ((DispatcherDefaults) dispatcher.defaults).defaultName, new DefaultRequestCallback(dispatcher, 0), 4);
    }

    /**
     * Like requestDefault, but the caller supplies the name, both arguments are null-checked first
     * and a named callback is used.
     */
    public void requestNamed(RequestTarget requestTarget, String name) {
        RequestDispatcher dispatcher = (RequestDispatcher) this.target;
        requestTarget.getClass();
        name.getClass();
        RequestDispatcher.dispatch(dispatcher, requestTarget, name, new NamedRequestCallback(dispatcher, 0), 4);
    }

    public void publish(Boolean value) {
        ((ValuePublisher) this.target).sink.publish(value);
    }

    /**
     * Resumes continuation exactly once: with PNG bytes of bitmap, or with an ErrorResult when no
     * bitmap was produced.
     */
    public void onSnapshot(Bitmap bitmap) {
        SnapshotContinuation continuation = (SnapshotContinuation) this.target;
        if (bitmap == null) {
            String message = "Unable to take snapshot";
            InitException initError = new InitException("Snapshot failure", message, null);
            continuation.resumeWith(new ErrorResult(initError));
            return;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        // Runs only after compress and toByteArray, since recycle frees the pixels the encoder
        // reads; bitmap must not be used after this.
        bitmap.recycle();
        continuation.resumeWith(bytes);
    }

    @Override
    public boolean onSelect(SelectableItem item) {
        SelectionController controller = (SelectionController) this.target;
        SelectionObserver observer = controller.observer;
        if (observer != null) {
            observer.onSelected(controller.registry.entries.get(item));
            return false;
        }
        return false;
    }

    @Override
    public void onComplete(TaskOutcome outcome) {
        LocationServiceCheck check = (LocationServiceCheck) this.target;
        boolean succeeded = outcome.succeeded();
        io.flutter.plugin.common.a result = check.result;
        if (succeeded) {
            LocationSettingsResult settingsResult = (LocationSettingsResult) outcome.result();
            if (settingsResult != null) {
                LocationSettingsStates states = settingsResult.response.states;
                boolean enabled = false;
                // Null states count as neither provider usable, giving false; GPS false with
                // network true gives true.
                boolean gpsUsable = states != null && states.gpsUsable;
                boolean networkUsable = states != null && states.networkUsable;
                if (gpsUsable || networkUsable) {
                    enabled = true;
                }
                result.c(enabled);
                return;
            }
            PositionErrorCode error = PositionErrorCode.locationServicesDisabled;
            result.b(error.toString(), error.description(), null);
            return;
        }
        PositionErrorCode error = PositionErrorCode.locationServicesDisabled;
        result.b(error.toString(), error.description(), null);
    }

    @Override
    public void onFailure(Exception exc) {
        Object target = this.target;
        switch (this.tag) {
            case 4:
                ClearCallback callback = (ClearCallback) target;
                // Tag 4 only logs the failure as a warning and still runs the callback, so the
                // follow-up happens whether or not clearing worked.
                AppLogger.INSTANCE.warn("Tried to clear Block store cached UserID but failed: " + exc.getMessage(), exc);
                callback.invoke();
                return;
            case 21:
                Log.e("Geolocator", "Error trying to get last the last known GPS location");
                ((PositionListener) target).onError(PositionErrorCode.errorWhileAcquiringPosition);
                return;
            case 26:
                ((ResultCallback) target).invoke(new ResultWrapper(new ErrorResult(new AuthException("clearAuthorizationToken failed", exc.getMessage()))));
                return;
            default:
                ((ResultCallback) target).invoke(new ResultWrapper(new ErrorResult(new AuthException("revokeAccess failed", exc.getMessage()))));
                return;
        }
    }
}
