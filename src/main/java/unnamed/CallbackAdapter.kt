/*
 * Bridges several unrelated callback interfaces onto one object. Each constructor stores a numeric
 * kind and a target, and every interface method casts target to the type it needs, so only the
 * methods that match the constructor used will work. accept is the only method that branches on
 * kind; it builds a binder parcel for one of three remote services. The kind 4 constructor starts
 * a lifecycle state at PENDING: startCreating moves it to CREATING and markCreated then moves it
 * to CREATED, so the two calls must come in that order. The kind 6 constructor prepares a
 * stream-sharing config, which getConfig and getUseCaseConfig later return.
 */
package unnamed

import android.location.Location
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import com.google.android.gms.identitycredentials.GetCredentialRequest
import com.google.android.gms.location.LocationResult
import java.util.UUID

/**
 * Adapter whose behaviour depends on [kind]; [target] is the wrapped object.
 */
class CallbackAdapter : ReceiveListener, RemoteCallable, SuccessListener, Notifier, ErrorListener, ValueSink, ConfigFactory, FieldWriter {
    /**
     * Selects the branch taken in accept; the other methods ignore it and depend only on the
     * runtime type of target.
     */
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(config: MutableConfig) {
        kind = 6
        target = config
        val targetClassKey = TargetConfig.OPTION_TARGET_CLASS
        val targetClass = config.retrieveOption(targetClassKey, null) as Class<*>?
        if (targetClass != null && targetClass != SharedStream::class.java) {
            MessageUtils.reportInvalid("Invalid target class configuration for ", this, ": ", targetClass)
            throw NullPointerException()
        }
        // Capture type and target class are then forced, so after construction the config always
        // names SharedStream, whatever it held before.
        config.insertOption(UseCaseSettings.OPTION_CAPTURE_TYPE, CaptureType.STREAM_SHARING)
        config.insertOption(targetClassKey, SharedStream::class.java)
        val targetNameKey = TargetConfig.OPTION_TARGET_NAME
        // A caller-supplied target name is kept; otherwise one is built from the canonical name, a
        // dash and a random UUID, so each generated name is distinct.
        if (config.retrieveOption(targetNameKey, null) == null) {
            config.insertOption(targetNameKey, SharedStream::class.java.canonicalName + "-" + UUID.randomUUID())
        }
    }

    /**
     * Generic form with a caller-chosen kind; only the handle is stored, as target.
     */
    constructor(parent: ParentHandle, handle: TargetHandle, kind: Int) {
        this.kind = kind
        target = handle
    }

    constructor(holder: SourceHolder) {
        kind = 1
        // The cast throws ClassCastException if the holder's source is not a Source.
        target = holder.source as Source
    }

    constructor(writer: CodedWriter) {
        kind = 16
        target = writer
        // Registers this adapter on the writer; writeMessage later casts target back to this same
        // writer.
        writer.wrapper = this
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(host: HostComponent, binding: ComponentBinding, key: ComponentKey) {
        kind = 9
        target = host
        val action = SwitchAction(19, this)
        LazyValue(action)
    }

    constructor(owner: StateOwner) {
        kind = 4
        // Target is a state holder that starts in PENDING; startCreating and markCreated advance
        // it.
        target = AtomicFactory.create(LifecycleState.PENDING)
    }

    override fun onReceived(data: ReceivedData) {
        (target as StoreResultTarget).deliver(data)
    }

    override fun accept(apiClient: Any?, completionSource: Any?) {
        // Each branch writes its parcel in a fixed sequence (callback binder, then request data,
        // then any extras) and sends it with its own transaction code; parcels are read back
        // sequentially, so reordering the writes would misalign the call.
        when (kind) {
            13 -> {
                val client: GmsClient = apiClient as RemoteClient
                val source = completionSource as CompletionSource
                val callback = ResultCallbackStub(1, source)
                val proxy: BinderProxy = client.getService() as RemoteServiceProxy
                val params = target as RequestParams
                val parcel = Parcel.obtain()
                // The interface token goes first so the receiving binder can check which interface
                // the call is for.
                parcel.writeInterfaceToken(proxy.descriptor)
                ParcelCodec.INIT
                parcel.writeStrongBinder(callback)
                ParcelCodec.writeParcelable(parcel, params)
                parcel.writeStrongBinder(null)
                proxy.sendAndRecycle(2, parcel)
            }
            17 -> {
                val source = completionSource as CompletionSource
                val request = target as GetCredentialRequest
                val client: GmsClient = apiClient as CredentialClient
                val callback = CredentialCallbackStub(1, source)
                val service = client.getService() as CredentialService
                // These call settings travel as a second parcelable, written after the request.
                val settings = CallSettings(-1, -1, 0, true)
                val callRequest = CallRequest(settings, false)
                callRequest.enabled = false
                val proxy = service as CredentialServiceProxy
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService")
                CredentialParcelCodec.INIT
                parcel.writeStrongBinder(callback)
                CredentialParcelCodec.writeParcelable(parcel, request)
                CredentialParcelCodec.writeParcelable(parcel, callRequest)
                proxy.transact(1, parcel)
            }
            else -> {
                // Fallback for every kind other than 13 and 17; here the proxy supplies the parcel
                // instead of Parcel.obtain.
                val client: GmsClient = apiClient as ServiceClient
                val source = completionSource as CompletionSource
                val callback = TaskCallbackStub(3, source)
                val proxy: BinderProxy = client.getService() as ServiceProxy
                val request = target as ServiceRequest
                val parcel = proxy.obtainData()
                ServiceParcelCodec.INIT
                parcel.writeStrongBinder(callback)
                ServiceParcelCodec.writeParcelable(parcel, request)
                proxy.transact(13, parcel)
            }
        }
    }

    override fun onSuccess(result: Any?) {
        // The result is only cast to Void; target must be another CallbackAdapter whose own target
        // is a CompletionSource, and that source's task is completed without a value.
        result as Void?
        ((target as CallbackAdapter).target as CompletionSource).task.complete()
    }

    override fun onStoreError(error: StoreError) {
        (target as StoreResultTarget).fail(error)
    }

    fun startCreating(continuation: Resumable?): Any? {
        val frame: StartFrame
        // A frame passed back in with the sign bit of label set is being resumed: clearing the bit
        // recovers the step number, and the frame is reused. Any other continuation gets a new
        // frame.
        if (continuation is StartFrame && (continuation.label and Int.MIN_VALUE) != 0) {
            frame = continuation
            frame.label -= Int.MIN_VALUE
        } else {
            frame = StartFrame(this, continuation)
        }
        val result = frame.result
        val label = frame.label
        if (label == 0 || label == 1) {
            ResultUtils.throwOnFailure(result)
            // Compare-and-set lets only one caller move PENDING to CREATING; a second call, or one
            // after markCreated, finds another state and throws NullPointerException.
            if (!(target as StateHolder).compareAndSet(LifecycleState.PENDING, LifecycleState.CREATING)) {
                throw NullPointerException()
            }
            return UnitValue.INSTANCE
        }
        // Labels other than 0 and 1 mean the frame was resumed without having been started.
        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
        return null
    }

    override fun notifyListener(listener: Any?) {
        val handler = listener as LocationUpdateHandler
        val locationResult = target as LocationResult
        // Holding the handler's lock means only one notifyListener body runs at a time for a given
        // handler.
        synchronized(handler) {
            // With a position callback registered, only the last location is used, and an empty
            // result returns silently without logging. For example, a list of 3 locations makes
            // size 2, so locations[2] is delivered.
            if (handler.client.positionChangedCallback != null) {
                val locations = locationResult.a
                var size = locations.size
                val location: Location?
                if (size == 0) {
                    location = null
                } else {
                    size--
                    location = locations[size] as Location?
                }
                if (location == null) {
                    return
                }
                // Extras are created when missing so the altitude flag has a bundle to go into;
                // the flag is written only when handler options exist.
                if (location.extras == null) {
                    location.extras = Bundle.EMPTY
                }
                if (handler.options != null) {
                    location.extras!!.putBoolean("geolocator_use_mslAltitude", handler.options!!.useMslAltitude)
                }
                // The tracker receives the location before the position callback does.
                handler.client.locationTracker.onLocation(location)
                handler.client.positionChangedCallback!!.onPositionChanged(location)
                return
            }
            // Reached only when no position callback is registered. After logging, location
            // updates are removed, and the error callback, if present, gets
            // errorWhileAcquiringPosition.
            Log.e(
                "FlutterGeolocator",
                "LocationCallback was called with empty locationResult or no positionChangedCallback was registered."
            )
            val client = handler.client
            client.fusedLocationClient.removeLocationUpdates(client.locationCallback)
            val errorCallback = handler.client.errorCallback
            if (errorCallback != null) {
                errorCallback.onError(PositionErrorCode.errorWhileAcquiringPosition)
            }
        }
    }

    override fun onValue(o: Any?) {
        (target as ValueConsumer).accept(o)
    }

    override fun getConfig(): MutableConfig {
        // Valid only when target is a MutableConfig, as the kind 6 constructor sets it.
        return target as MutableConfig
    }

    override fun getUseCaseConfig(): UseCaseSettings {
        // Like getConfig, this requires target to be a MutableConfig; it is wrapped in a
        // FrozenConfig before SharedStreamConfig is built.
        return SharedStreamConfig(FrozenConfig.from(target as MutableConfig))
    }

    fun markCreated() {
        val holder = target as StateHolder
        // The state becomes CREATED in every case, but the call throws if it was not CREATING.
        if (StateHolder.STATE_UPDATER.getAndSet(holder, LifecycleState.CREATED) != LifecycleState.CREATING) {
            throw NullPointerException()
        }
    }

    @Throws(EncodingException::class)
    fun writeMessage(fieldNumber: Int, value: Any?, schema: Schema) {
        val writer = target as CodedWriter
        val message = value as ProtoMessage
        // In protobuf's wire format, type 2 marks a length-delimited field, so the message's size,
        // computed by the schema, is written as a prefix before the body.
        writer.writeTag(fieldNumber, 2)
        writer.writeUInt32(message.getSerializedSize(schema))
        // Passing this lets the schema write the message's fields through this adapter, which
        // wraps the same writer.
        schema.writeTo(message, this)
    }

    override fun onError(e: Throwable) {
        // Errors are only logged; nothing is rethrown or forwarded.
        LogUtils.logError("ObserverToConsumerAdapter", "Unexpected error in Observable", e)
    }
}
