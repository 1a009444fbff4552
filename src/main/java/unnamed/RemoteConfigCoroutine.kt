/*
 * Runs several suspending tasks as one resumable block; kind picks the body, and label records
 * where a suspended body resumes. create copies the captured slots into a fresh instance tied to a
 * new completion, and invoke builds that copy and starts it with unit. The bodies sync lists, run
 * a block while holding a lock, fetch bytes or a JSON node for a callback, or apply a remote
 * config response. Others open a device and wait for its state, or start a sync and await it.
 * Values needed after a suspension are stored in owner or receiver before the body suspends.
 */
package unnamed

import android.util.Log
import java.util.Date

class RemoteConfigCoroutine : SuspendingBlock, Function2<Any?, Any?, Any?> {
    /**
     * kind is fixed at construction, and owner, receiver, data and callback are untyped slots
     * whose meaning depends on the kind. label is the resume point, except in kind 3, where it
     * holds the request generation.
     */
    val kind: Int
    /**
     * owner and receiver are mutable because the lock and device bodies overwrite them with values
     * carried across a suspension.
     */
    var owner: Any? = null
    var receiver: Any? = null
    val data: Any?
    val callback: Any?
    var label: Int = 0

    /**
     * Kind 3 sets label to the generation, which stays there because this body never suspends.
     */
    constructor(
        response: ConfigResponse?,
        manager: RemoteConfigManager?,
        generation: Int,
        request: ConfigRequest?,
        date: Date?,
        completion: Resumable?,
    ) : super(2, completion) {
        kind = 3
        owner = response
        receiver = manager
        label = generation
        data = request
        callback = date
    }

    /**
     * Kind 0 keeps the three lists for the sync store's updateLists call.
     */
    constructor(
        sync: ListSync?,
        completion: Resumable?,
        all: List<*>?,
        updatedKeys: List<*>?,
        allKeys: List<*>?,
    ) : super(2, completion) {
        kind = 0
        owner = sync
        receiver = all
        data = updatedKeys
        callback = allKeys
    }

    /**
     * Kind 1 keeps the lock holder and block; create later puts the scope in receiver.
     */
    constructor(
        holder: LockHolder?,
        block: Function2<*, *, *>?,
        completion: Resumable?,
    ) : super(2, completion) {
        kind = 1
        data = holder
        callback = block
    }

    /**
     * Used by create for kinds 2, 4 and 6, with the enum type stored in receiver and the owning
     * manager or coordinator in owner.
     */
    constructor(
        kind: Int,
        completion: Resumable?,
        type: Enum<*>?,
        owner: Any?,
        data: Any?,
        callback: Any?,
    ) : super(2, completion) {
        this.kind = kind
        this.owner = owner
        receiver = type
        this.data = data
        this.callback = callback
    }

    /**
     * Kind 5 leaves owner empty until a device has been opened.
     */
    constructor(
        opener: DeviceOpener?,
        deviceId: String?,
        request: OpenRequest?,
        completion: Resumable?,
    ) : super(2, completion) {
        kind = 5
        receiver = opener
        data = deviceId
        callback = request
    }

    /**
     * Rebuilds an instance of the same kind from the slots with the new completion, so each start
     * begins from a fresh state. Kind 3 copies label because it holds the generation, and only
     * kind 1 uses value, storing it as the scope that is checked before locking.
     */
    override fun create(
        completion: Resumable?,
        value: Any?,
    ): Resumable {
        val callback = this.callback
        val data = this.data
        return when (kind) {
            0 -> RemoteConfigCoroutine(
                owner as ListSync?,
                completion,
                receiver as List<*>?,
                data as List<*>?,
                callback as List<*>?,
            )
            1 -> {
                val block = RemoteConfigCoroutine(
                    data as LockHolder?,
                    callback as Function2<*, *, *>?,
                    completion,
                )
                block.receiver = value
                block
            }
            2 -> {
                val manager = owner as RemoteConfigManager?
                RemoteConfigCoroutine(
                    2,
                    completion,
                    receiver as RequestType?,
                    manager,
                    data as String?,
                    callback as Function1<*, *>?,
                )
            }
            3 -> RemoteConfigCoroutine(
                owner as ConfigResponse?,
                receiver as RemoteConfigManager?,
                label,
                data as ConfigRequest?,
                callback as Date?,
                completion,
            )
            4 -> {
                val manager = owner as RemoteConfigManager?
                RemoteConfigCoroutine(
                    4,
                    completion,
                    receiver as RequestType?,
                    manager,
                    data as Collection<*>?,
                    callback as NodeHandler?,
                )
            }
            5 -> RemoteConfigCoroutine(
                receiver as DeviceOpener?,
                data as String?,
                callback as OpenRequest?,
                completion,
            )
            else -> {
                val coordinator = owner as SyncCoordinator?
                RemoteConfigCoroutine(
                    6,
                    completion,
                    receiver as SyncType?,
                    coordinator,
                    data as Map<*, *>?,
                    callback as SyncOptions?,
                )
            }
        }
    }

    /**
     * Treats p1 as the scope and p2 as the completion, creates a fresh copy and runs its body with
     * unit as the first result.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        val scope = p1 as Scope?
        val completion = p2 as Resumable?
        return (create(completion, scope) as RemoteConfigCoroutine).execute(UnitValue.INSTANCE)
    }

    /**
     * Most branches follow one pattern: at label 0 they check the incoming result, store the next
     * label and call a suspending function. A returned suspension marker is passed up, and a later
     * resume re-enters at the stored label with the awaited value. Labels a branch does not expect
     * fail with the resume-before-invoke error.
     */
    override fun execute(result: Any?): Any? {
        when (kind) {
            // Returns awaitValue's result directly, whether it is a value or the suspension
            // marker.
            0 -> {
                val state = label
                var value = result
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwIfFailure(value)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultChecks.throwIfFailure(value)
                    val pending = ListSync.storeOf(owner as ListSync?)
                        .updateLists(receiver as List<*>?, data as List<*>?, callback as List<*>?)
                    label = 1
                    value = (pending as PendingImpl).awaitValue(this)
                }
                return value
            }
            // Acquires the lock, then runs the block inside a scope. The lock is released when the
            // block returns, when it throws, and when a failed result arrives on resume at label
            // 2.
            1 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                val lock: SuspendLock
                if (state != 0 && state != 1) {
                    if (state != 2) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    lock = receiver as SuspendLock
                    try {
                        ResultChecks.throwIfFailure(result)
                    } catch (e: Throwable) {
                        LockUtils.unlock(lock)
                        throw e
                    }
                } else {
                    val block: Function2<Any?, Any?, Any?>
                    if (state != 0) {
                        block = owner as SuspendingBlock as Function2<Any?, Any?, Any?>
                        lock = receiver as SuspendLock
                        ResultChecks.throwIfFailure(result)
                    } else {
                        ResultChecks.throwIfFailure(result)
                        // Fails before any locking if the scope's job is no longer active.
                        Jobs.checkActive((receiver as Scope).context())
                        lock = (data as LockHolder).lock
                        block = callback as Function2<Any?, Any?, Any?>
                        // Lock and block are saved in receiver and owner before acquiring, because
                        // a resume at label 1 reads them back from there.
                        receiver = lock
                        owner = block as SuspendingBlock
                        label = 1
                        val started = ContinuationUtils.invokeWith(LockActions.acquire, lock, this)
                        val marker = SuspendState.COROUTINE_SUSPENDED
                        // A lock taken without suspending resumes this block right away
                        if (started != marker) {
                            ContinuationUtils.intercepted(this).resumeWith(UnitValue.INSTANCE)
                        }
                        if (marker == suspended) {
                            return suspended
                        }
                    }
                    val next: Any?
                    try {
                        // owner is cleared and label set to 2 before the block runs, so a resume
                        // after the block suspends needs only the lock in receiver.
                        receiver = lock
                        owner = null
                        label = 2
                        next = ScopeUtils.withScope(block, this)
                    } catch (e: Throwable) {
                        LockUtils.unlock(lock)
                        throw e
                    }
                    if (next == suspended) {
                        return suspended
                    }
                }
                // Reached when the block finishes without suspending, and when it resumes at label
                // 2 with a success.
                LockUtils.unlock(lock)
                return UnitValue.INSTANCE
            }
            // Kind 2 fetches bytes for the type and key. A null result returns null without
            // calling the callback; otherwise the callback's return value becomes the result.
            2 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                var value = result
                if (state != 0) {
                    if (state != 1) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwIfFailure(value)
                } else {
                    ResultChecks.throwIfFailure(value)
                    val manager = owner as RemoteConfigManager?
                    val type = receiver as RequestType?
                    val key = data as String?
                    label = 1
                    value = RemoteConfigManager.fetchBytes(manager, type, key, this)
                    if (value == suspended) {
                        return suspended
                    }
                }
                val bytes = value as ByteArray?
                var out: Any? = null
                if (bytes != null) {
                    out = (callback as Function1<Any?, Any?>).invoke(bytes)
                }
                return out
            }
            // Kind 3 decodes the response body as UTF-8 JSON into a config. It applies the config
            // under the manager's state lock only if the manager's generation still equals the one
            // stored in label. For example, a response for generation 4 that arrives after the
            // manager moved to 5 is dropped.
            3 -> {
                ResultChecks.throwIfFailure(result)
                // The outer finally passes the generation to completeRequest whether the config
                // was applied, skipped or failed.
                try {
                    try {
                        val body = (owner as ConfigResponse).body
                        val config = JsonFormat.DEFAULT.decode(
                            RemoteConfig.serializer() as Deserializer,
                            ByteStrings.toUtf8(body),
                        ) as RemoteConfig
                        val manager = receiver as RemoteConfigManager
                        val lock = manager.stateLock
                        val generation = label
                        val request = data as ConfigRequest?
                        val response = owner as ConfigResponse?
                        val date = callback as Date?
                        synchronized(lock) {
                            if (manager.generation.get() == generation) {
                                RemoteConfigManager.applyConfig(manager, request, config, response, date)
                            }
                        }
                    } catch (e: ConfigParseException) {
                        // A parse or decode failure is logged and the current config is left as it
                        // is; other exceptions still propagate after completeRequest runs.
                        AppLog.INSTANCE.warn(
                            "Failed to parse remote config response. Keeping the cached configuration.",
                            e,
                        )
                    } catch (e: ConfigDecodeException) {
                        AppLog.INSTANCE.warn(
                            "Failed to decode remote config response. Keeping the cached configuration.",
                            e,
                        )
                    }
                } finally {
                    (receiver as RemoteConfigManager).completeRequest(label)
                }
                return UnitValue.INSTANCE
            }
            // Kind 4 works like kind 2, but fetches a JSON node for a collection of keys and
            // passes a non-null node to the handler.
            4 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                var value = result
                if (state != 0) {
                    if (state != 1) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwIfFailure(value)
                } else {
                    ResultChecks.throwIfFailure(value)
                    val manager = owner as RemoteConfigManager?
                    val type = receiver as RequestType?
                    val keys = data as Collection<*>?
                    label = 1
                    value = RemoteConfigManager.fetchObject(manager, type, keys, this)
                    if (value == suspended) {
                        return suspended
                    }
                }
                val node = value as JsonNode?
                var out: Any? = null
                if (node != null) {
                    out = (callback as NodeHandler).invoke(node)
                }
                return out
            }
            // Kind 5 opens the device, then waits for the first state the predicate accepts. A
            // missing device or a non-success outcome logs a failure and returns an empty result.
            5 -> {
                val deviceId = data as String?
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                val device: OpenedDevice?
                var value = result
                if (state != 0 && state != 1) {
                    if (state != 2) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    device = owner as OpenedDevice?
                    ResultChecks.throwIfFailure(value)
                } else {
                    if (state != 0) {
                        ResultChecks.throwIfFailure(value)
                    } else {
                        ResultChecks.throwIfFailure(value)
                        val opener = receiver as DeviceOpener
                        val request = callback as OpenRequest?
                        label = 1
                        value = opener.open(deviceId, request, OpenCallback(8), this)
                        if (value == suspended) {
                            return suspended
                        }
                    }
                    val opened = (value as OpenOutcome).device
                    if (opened == null) {
                        Log.e("CXCP", "Failed to open " + DeviceIds.format(deviceId) + "!")
                        return OpenResult(null, null)
                    }
                    device = opened
                    val states = opened.stateFlow
                    val predicate = StatePredicate(2, null, 4)
                    // The device is kept in owner so the resume at label 2 can return it together
                    // with the outcome.
                    owner = opened
                    label = 2
                    val next = FlowUtils.firstMatching(states, predicate, this)
                    if (next == suspended) {
                        return suspended
                    }
                    value = next
                }
                // Only a success pairs the outcome value with the opened device.
                val outcome = value as Outcome?
                return if (outcome is Success) {
                    Log.i("CXCP", DeviceIds.format(deviceId) + " opened successfully.")
                    OpenResult(outcome.value, device)
                } else {
                    Log.e("CXCP", "Failed to open " + DeviceIds.format(deviceId) + "!")
                    OpenResult(null, null)
                }
            }
            else -> {
                // Any other kind starts a sync, then waits for the returned pending job to finish.
                // Label 2 marks that wait, so its resume only checks the result and returns unit.
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                var value = result
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultChecks.throwIfFailure(value)
                            return UnitValue.INSTANCE
                        }
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwIfFailure(value)
                } else {
                    ResultChecks.throwIfFailure(value)
                    val coordinator = owner as SyncCoordinator?
                    val type = receiver as SyncType?
                    val values = data as Map<*, *>?
                    val options = callback as SyncOptions?
                    label = 1
                    value = SyncCoordinator.startSync(coordinator, type, values, options, this)
                    if (value == suspended) {
                        return suspended
                    }
                }
                val pending = value as Pending
                label = 2
                if (pending.awaitDone(this) == suspended) {
                    return suspended
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
