/*
 * Runs under Robolectric against the plugin glue for Google Maps, fused location,
 * location-services checks and sign-in. It covers ground-overlay option validation, location
 * callbacks, map warm-up and renderer init, snapshots, and tile requests over a Pigeon channel. It
 * also covers credential and auth failures, the binder parcels written for remote calls, and a
 * singleton preferences store. Results come back through callbacks or reply objects that the tests
 * read directly. CompositeHolder.instance and CameraValidator.rendererCallback are static, so
 * clearStatics resets them after each test to stop one test's singleton or pending renderer init
 * from reaching the next.
 */
package unnamed

import android.graphics.Bitmap
import android.location.Location
import android.os.Binder
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.os.Parcel
import com.google.android.gms.identitycredentials.GetCredentialRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import io.flutter.plugin.common.a as Reply
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MapsLocationSignInTest {
    @After
    fun clearStatics() {
        CameraValidator.rendererCallback = null
        CompositeHolder.instance = null
    }

    @Test
    fun groundOverlay() {
        // Built with 17, the holder's delegate is a GroundOverlaySpec, which the test reads back
        // after each setter.
        val holder = CompositeHolder(17)
        val spec = holder.delegate as GroundOverlaySpec
        // Bearing is wrapped by 360: -90 is stored as 270 and 450 as 90.
        holder.setBearing(-90f)
        assertEquals(270f, spec.bearing)
        holder.setBearing(450f)
        assertEquals(90f, spec.bearing)

        val point = LatLng(1.0, 2.0)
        // A null height is stored as -1.
        holder.setPosition(point, 10f, null)
        assertEquals(listOf(point, 10f, -1f), listOf(spec.position, spec.width, spec.height))
        holder.setPosition(point, 10f, 20f)
        assertEquals(20f, spec.height)

        // Position and bounds exclude each other.
        val bounds = LatLngBounds(point, LatLng(3.0, 4.0))
        // The message includes the position set earlier, in LatLng's own string form.
        assertEquals("Position has already been set using position: lat/lng: (1.0,2.0)",
            assertThrows(IllegalStateException::class.java) { holder.setBounds(bounds) }.message)
        val byBounds = CompositeHolder(17)
        byBounds.setBounds(bounds)
        assertSame(bounds, (byBounds.delegate as GroundOverlaySpec).bounds)
        // The reverse also holds: once bounds are set, setPosition is refused.
        assertEquals("Position has already been set using positionFromBounds",
            assertThrows(IllegalStateException::class.java) { byBounds.setPosition(point, 10f, null) }.message)
    }

    @Test
    fun groundOverlayRejectsTransparencyAndSizeOutsideRange() {
        val holder = CompositeHolder(17)
        // NaN is refused just like values outside [0, 1].
        for (bad in listOf(-0.01f, 1.01f, Float.NaN)) {
            assertEquals("Transparency must be in the range [0..1]",
                assertThrows(IllegalArgumentException::class.java) { holder.setTransparency(bad) }.message)
        }
        val point = LatLng(0.0, 0.0)
        assertEquals("Width must be non-negative", assertThrows(IllegalArgumentException::class.java) { holder.setPosition(point, -1f, null) }.message)
        assertEquals("Height must be non-negative", assertThrows(IllegalArgumentException::class.java) { holder.setPosition(point, 1f, -1f) }.message)
        // The rejected calls left the spec untouched: transparency is still 0 and no position is
        // stored.
        val spec = holder.delegate as GroundOverlaySpec
        assertEquals(0f, spec.transparency)
        assertNull(spec.position)
    }

    private fun location(lat: Double) = Location("fused").apply { latitude = lat }

    private class Positions : PositionListener {
        var position: Location? = null
        var error: PositionErrorCode? = null

        override fun onPosition(location: Location) {
            position = location
        }

        override fun onError(errorCode: PositionErrorCode) {
            error = errorCode
        }
    }

    @Test
    fun location() {
        val fused = FusedLocationProviderClient()
        // The true option makes delivered locations carry the geolocator_use_mslAltitude extra, as
        // checked below.
        val requester = LocationRequester(fused, LocationUpdateHandler.Options(true))
        val positions = ArrayList<Location>()
        requester.positionChangedCallback = LocationRequester.PositionChangedCallback { positions.add(it) }
        // Tag 19: a delivered settings result starts the updates.
        TaggedHandler(19, requester).accept(LocationSettingsResult(LocationSettingsStates(true, true)))
        // After the settings result, the fused client holds the requester's own callback, and
        // nothing else.
        assertEquals(listOf(requester.locationCallback), fused.callbacks)

        // Only the newest location goes on, flagged with the MSL altitude option; an empty result gives nothing.
        val newest = location(2.0)
        // Only the last location in the result reaches positionChangedCallback.
        CallbackAdapter(0, LocationResult(listOf(location(1.0), newest))).notifyListener(requester.locationCallback)
        // An empty result produces no callback.
        CallbackAdapter(0, LocationResult(listOf())).notifyListener(requester.locationCallback)
        assertEquals(listOf(newest), positions)
        assertTrue(newest.extras!!.getBoolean("geolocator_use_mslAltitude"))

        val listener = Positions()
        // Tag 20 hands the location to the listener's onPosition.
        TaggedHandler(20, listener).accept(newest)
        assertSame(newest, listener.position)
    }

    @Test
    fun locationWithoutPositionCallbackRemovesUpdatesAndReportsError() {
        val fused = FusedLocationProviderClient()
        // The requester has no options here and never gets a positionChangedCallback.
        val requester = LocationRequester(fused, null)
        val errors = Positions()
        requester.errorCallback = errors
        // Updates start with the callback registered. The first result then finds no position
        // callback, so the updates are removed and errorWhileAcquiringPosition is reported.
        requester.requestUpdates(null)
        CallbackAdapter(0, LocationResult(listOf(location(1.0)))).notifyListener(requester.locationCallback)
        assertTrue(fused.callbacks.isEmpty())
        assertEquals(PositionErrorCode.errorWhileAcquiringPosition, errors.error)
        assertNull(errors.position)

        val failed = Positions()
        // Tag 21 turns the failure into errorWhileAcquiringPosition.
        TaggedHandler(21, failed).onFailure(Exception("boom"))
        assertEquals(PositionErrorCode.errorWhileAcquiringPosition, failed.error)
    }

    /**
     * Runs a tag-0 LocationServiceCheck on a fake task outcome and returns the Reply it answered
     * into.
     */
    private fun checkServices(succeeded: Boolean, result: Any?) = Reply().also {
        TaggedHandler(0, LocationServiceCheck(it)).onComplete(object : TaskOutcome {
            override fun succeeded() = succeeded

            override fun result() = result
        })
    }

    /**
     * Gives the value answered when the check succeeds with these GPS and network flags.
     */
    private fun enabled(gps: Boolean, network: Boolean) = checkServices(true, LocationSettingsResult(LocationSettingsStates(gps, network))).value

    @Test
    fun locationServicesCheck() {
        // Either provider being enabled counts as enabled, and with both off the answer is false.
        assertEquals(listOf(true, true, false), listOf(enabled(true, false), enabled(false, true), enabled(false, false)))
        // A result with no states answers false rather than an error.
        assertEquals(false, checkServices(true, LocationSettingsResult(null)).value)
        // A failed check, or a successful one without a result, reports the services disabled.
        for (reply in listOf(checkServices(true, null), checkServices(false, null))) {
            assertEquals(listOf("LOCATION_SERVICES_DISABLED", PositionErrorCode.locationServicesDisabled.description()), listOf(reply.errorCode, reply.errorMessage))
        }
    }

    @Test
    fun mapsWarmUp() {
        val validator = CameraValidator()
        // storage holds the Context that warm-up needs; once it is cleared below, warm-up throws
        // instead of logging.
        validator.storage = RuntimeEnvironment.getApplication()
        ShadowLog.clear()
        validator.warmUpMaps()
        assertEquals(listOf("Google Maps warmup started.", "Maps warmup complete."), ShadowLog.getLogsForTag("GoogleMapInitializer").map { it.msg })
        validator.storage = null
        assertEquals("Could not warm up", assertThrows(InitException::class.java) { validator.warmUpMaps() }.code)
    }

    @Test
    fun mapsRenderer() {
        val validator = CameraValidator()
        validator.storage = RuntimeEnvironment.getApplication()
        val results = ArrayList<Any?>()
        // The first init returns the suspend marker, and the mode is delivered later through the
        // callback.
        assertSame(SuspendMarker.COROUTINE_SUSPENDED, validator.initRenderer(RendererMode.LEGACY) { results.add(it) })
        // A second init fails while the first is pending and after it finished.
        repeat(2) {
            assertEquals("Renderer already initialized",
                assertThrows(InitException::class.java) { validator.initRenderer(RendererMode.LATEST) { results.add(it) } }.code)
            // Idling the main looper runs any posted work, so the second round checks the state
            // after that work has run.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The callback gets the mode requested first, LEGACY, even though LATEST is reported, and
        // the rejected calls add nothing.
        validator.onRendererInitialized(RendererType.LATEST)
        assertEquals(listOf(RendererMode.LEGACY), results)
    }

    @Test
    fun mapsSnapshot() {
        var result: Any? = null
        val continuation = SnapshotContinuation { result = it }
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        // The bitmap is compressed to bytes that begin with the PNG signature, and it is recycled
        // afterwards.
        TaggedHandler(0, continuation).onSnapshot(bitmap)
        assertEquals("\u0089PNG", String(result as ByteArray, 0, 4, Charsets.ISO_8859_1))
        assertTrue(bitmap.isRecycled)
        // A null bitmap resumes the continuation with an ErrorResult holding an InitException.
        TaggedHandler(0, continuation).onSnapshot(null)
        val error = (result as ErrorResult).exception as InitException
        assertEquals(listOf("Snapshot failure", "Unable to take snapshot"), listOf(error.code, error.message))
    }

    /** A messenger whose Dart side answers every tile request with one tile. */
    private class TileMessenger : MessageChannel {
        val channels = ArrayList<String>()
        val messages = ArrayList<Any?>()

        /**
         * Decodes each outgoing message so the test can inspect it, then replies at once with one
         * encoded tile map, so the caller's reply handling runs before this returns.
         */
        override fun writeBufferCallback(channel: String, message: ByteBuffer?, reply: ReplyHandler?) {
            channels.add(channel)
            messages.add(CodecProvider.decodeMessage(message))
            reply!!.reply(CodecProvider.encodeMessage(listOf(mapOf("width" to 256))))
        }

        override fun writeBuffer(channel: String, message: ByteBuffer?) {}

        override fun request(channel: String, handler: IncomingHandler?, queue: HandlerQueue?) {}

        override fun dispatchRequest(channel: String, handler: IncomingHandler?) {}

        override fun forwardQuery(options: QueueOptions?): HandlerQueue? = null
    }

    @Test
    fun mapsTileRequest() {
        val messenger = TileMessenger()
        val channel = "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile"
        // A non-empty suffix is appended to the channel name after a dot; an empty suffix leaves
        // the base name.
        for (suffix in listOf("map1", "")) {
            val request = TileRequest(TileOverlayController(MapsCallbacks(messenger, suffix), "overlay_1"), 3L)
            // Kind 24 sends the request and counts the latch down when the reply arrives. The
            // reply comes back synchronously, so the count is already 0.
            TaskRunnable(24, request, TilePoint(4L, 5L)).run()
            assertEquals(0L, request.latch.count)
            assertEquals(mapOf("width" to 256), request.tile)
        }
        assertEquals(listOf("$channel.map1", channel), messenger.channels)
        // The message carries the overlay id, the tile point as a two-element list, and the 3
        // given to TileRequest.
        assertEquals(listOf("overlay_1", listOf(4L, 5L), 3L), messenger.messages[0])
    }

    private fun apiError(status: Int) = PlayServicesApiException(PlayServicesApiException.Status(status, "status"))

    @Test
    fun signInFailures() {
        var runs = 0
        val executor = Executor { runs++; it.run() }
        val errors = ArrayList<GetCredentialError>()
        val begin = BeginSignInController(executor) { errors.add(it) }
        val intent = SignInIntentController(executor) { errors.add(it) }
        // In the results below, statuses 7 and 8 become InterruptedCredentialError, while status
        // 16 and non-API exceptions become NoCredentialError.
        TaggedCallback(2, begin, CancellationSignal()).onFailure(apiError(7))
        TaggedCallback(2, begin, CancellationSignal()).onFailure(apiError(16))
        TaggedCallback(2, begin, CancellationSignal()).onFailure(IllegalStateException("x"))
        TaggedCallback(1, intent, CancellationSignal()).onFailure(apiError(8))
        // Each error was delivered through the executor, once per failure.
        assertEquals(4, runs)
        assertEquals(listOf(InterruptedCredentialError::class, NoCredentialError::class, NoCredentialError::class, InterruptedCredentialError::class), errors.map { it::class })
        assertEquals("During begin sign in, failure response from one tap: x", errors[2].message)
        assertTrue(errors[3].message!!.startsWith("During get sign-in intent, failure response from one tap: "))

        // A cancelled request gets no callback.
        val cancelled = CancellationSignal()
        cancelled.cancel()
        // With the signal already cancelled, no error is delivered and the executor is never used.
        TaggedCallback(2, begin, cancelled).onFailure(apiError(7))
        TaggedCallback(1, intent, cancelled).onFailure(apiError(7))
        assertEquals(4, runs)
        assertEquals(4, errors.size)
    }

    @Test
    fun authFailures() {
        var answer: Any? = null
        val callback: (Any?) -> Unit = { answer = it }
        // Kind 0 wraps the failure as an AuthError with AUTHORIZE_FAILURE and the exception's
        // message inside a ResultWrapper. Kind 1 passes on only the message.
        SurfaceKeyCallbacks(0, callback).onFailure(Exception("denied"))
        val error = (answer as ResultWrapper).value as AuthError
        assertEquals(listOf(AuthErrorCode.AUTHORIZE_FAILURE, "denied"), listOf(error.code, error.message))
        SurfaceKeyCallbacks(1, callback).onFailure(Exception("gone"))
        assertEquals("gone", answer)

        var cleared = false
        TaggedHandler(4, ClearCallback { cleared = true }).onFailure(Exception("io"))
        assertTrue(cleared)
        val results = ResultCallback { answer = it }
        fun failure() = ((answer as ResultWrapper).value as ErrorResult).exception as AuthException
        // Tags 26 and 27 report an AuthException whose code names the failed call and whose
        // message is the original one.
        TaggedHandler(26, results).onFailure(Exception("token"))
        assertEquals(listOf("clearAuthorizationToken failed", "token"), listOf(failure().code, failure().message))
        TaggedHandler(27, results).onFailure(Exception("revoke"))
        assertEquals(listOf("revokeAccess failed", "revoke"), listOf(failure().code, failure().message))
    }

    /** Keeps a copy of each parcel sent to it, with its transaction code. */
    private class RecordingBinder : Binder() {
        val codes = ArrayList<Int>()
        val parcels = ArrayList<Parcel>()

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            codes.add(code)
            // Copies the data into a parcel of its own and rewinds it so the test reads from the
            // start. Returning true marks the transaction as handled.
            parcels.add(Parcel.obtain().apply { appendFrom(data, 0, data.dataSize()); setDataPosition(0) })
            return true
        }
    }

    @Test
    fun credentialCallsWriteParcelsInOrder() {
        val binder = RecordingBinder()
        val data = Bundle().apply { putString("k", "v") }
        CallbackAdapter(13, RequestParams(data)).accept(RemoteClient(binder, "test.IRemote"), CompletionSource())
        CallbackAdapter(17, GetCredentialRequest(listOf(), Bundle(), "origin")).accept(CredentialClient(binder), CompletionSource())
        CallbackAdapter(5, ServiceRequest(data)).accept(ServiceClient(binder, "test.IService"), CompletionSource())
        // The transaction codes are 2, 1 and 13, in call order.
        assertEquals(listOf(2, 1, 13), binder.codes)

        // Each parcel: interface token, callback binder, then the request (presence flag first).
        val remote = binder.parcels[0]
        remote.enforceInterface("test.IRemote")
        assertTrue(remote.readStrongBinder() is ResultCallbackStub)
        assertEquals(listOf(1, "v"), listOf(remote.readInt(), remote.readBundle()!!.getString("k")))
        // The field after the bundle is a null binder.
        assertNull(remote.readStrongBinder())

        val credential = binder.parcels[1]
        credential.enforceInterface(CredentialServiceProxy.DESCRIPTOR)
        assertTrue(credential.readStrongBinder() is CredentialCallbackStub)
        assertEquals(1, credential.readInt())
        // Reads past the request's list and bundle to reach the origin string.
        credential.createTypedArrayList(Bundle.CREATOR)
        credential.readBundle()
        assertEquals("origin", credential.readString())
        // Call metadata: present, -1, -1, 0, user data, then enabled set to false.
        assertEquals(listOf(1, -1, -1, 0, 1, 0), List(6) { credential.readInt() })

        val service = binder.parcels[2]
        service.enforceInterface("test.IService")
        assertTrue(service.readStrongBinder() is TaskCallbackStub)
        assertEquals(listOf(1, "v"), listOf(service.readInt(), service.readBundle()!!.getString("k")))
    }

    @Test
    fun signInStore() {
        val context = RuntimeEnvironment.getApplication()
        // The stored options are not valid JSON, and getInstance must still succeed.
        PreferencesStore.getInstance(context).preferences.edit()
            .putString("defaultGoogleSignInAccount", "acct")
            .putString("googleSignInOptions:acct", "{not json")
            .commit()
        val first = CompositeHolder.getInstance(context)
        // The same context gives back the same instance.
        assertSame(first, CompositeHolder.getInstance(context))
        val store = first.delegate as PreferencesStore
        assertEquals("acct", store.getValue("defaultGoogleSignInAccount"))
        // clearStorage empties every preference and leaves the store's lock released.
        first.clearStorage()
        assertTrue(store.preferences.all.isEmpty())
        assertTrue(!store.lock.isLocked)
    }

    @Test
    fun requestsByName() {
        val names = ArrayList<String>()
        val target = RequestTarget { name, _, callback ->
            names.add(name)
            callback.invoke("answer-$name")
        }
        // The default name comes from DispatcherDefaults.
        val dispatcher = RequestDispatcher(DispatcherDefaults("[DEFAULT]"))
        val handler = TaggedHandler(0, dispatcher)
        handler.requestDefault(target)
        handler.requestNamed(target, "secondary")
        assertEquals(listOf("[DEFAULT]", "secondary"), names)
        assertEquals(listOf("answer-[DEFAULT]", "answer-secondary"), dispatcher.answers)

        // A null target or name throws NullPointerException before the target is called, so names
        // stays at two.
        assertThrows(NullPointerException::class.java) { handler.requestDefault(null) }
        assertThrows(NullPointerException::class.java) { handler.requestNamed(null, "x") }
        assertThrows(NullPointerException::class.java) { handler.requestNamed(target, null) }
        assertEquals(2, names.size)
    }
}
