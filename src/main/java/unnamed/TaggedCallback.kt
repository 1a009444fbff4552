/*
 * Bundles many small callbacks into one class: source and extra hold the objects each callback
 * works on, and mode picks the branch where one interface method serves several uses. Each method
 * first casts source and extra to the types its branch expects, so a callback built with the wrong
 * mode or wrong objects fails with a ClassCastException on its first call. The branches cover
 * camera surface requests, one-shot billing results, Sentry baggage, scopes and transactions,
 * loading stored events with their metadata, deleting events and counting drops, platform channel
 * replies, sign-in failures and a method channel handshake.
 */
package unnamed

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.os.CancellationSignal
import android.os.Handler

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.PropagationContext
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.Sentry
import io.sentry.SentryOptions
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.flutter.SentryFlutterPlugin
import io.sentry.protocol.SentryId

import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref.BooleanRef

// Shared callback implementation; [mode] selects the behaviour where one interface is used for several purposes.
public class TaggedCallback(
    val mode: Int,
    val source: Any?,
    val extra: Any?
) : MethodCallListener, FailureListener, ResultListener, DatabaseFunction, FutureResolver, GuardedSection,
    io.flutter.plugin.common.d, Scope.IWithTransaction, ScopeCallback, io.sentry.android.core.y1,
    Scope.IWithPropagationContext {
    /**
     * Fixes mode at 20, which matches no named branch in any mode-switched method here, so every
     * when takes its else path; for example run then calls SentryFlutterPlugin.Companion.c with
     * extra as the string.
     */
    constructor(source: Any?, extra: String?) : this(mode = 20, source = source, extra = extra)

    /**
     * Puts the completer into the shared AtomicReference so code holding the same reference can
     * reach it after this returns; the returned string only labels the request by its hashCode.
     */
    override fun onRequest(completer: FutureCompleter): Any {
        val request = source as CameraSurfaceRequest
        val completerRef = extra as AtomicReference<Any>
        completerRef.set(completer)
        return "SurfaceRequest-surface-recreation(${request.hashCode()})"
    }

    // Only the first result is handled; any later one is just logged.
    public fun reportOnce(ih1: BillingOutcome, yg1: BillingExtras): Unit {
        // getAndSet(true) returns the previous value, so only the first call sees false, skips the
        // logging block and reaches BillingOutcomeHandler.handle; every later call sees true and
        // goes into the logging block.
        val b1 = source as AtomicBoolean
        val c = extra as BillingOutcomeHandler
        if (b1.getAndSet(true)) {
            val category = LogCategory.GOOGLE_ERROR
            val messageBuilder = LogMessageBuilder(category, ih1, 3)
            // The category is always GOOGLE_ERROR, so the switch map picks the same branch by that
            // ordinal on every call; the debug, warn and info branches print only if the
            // configured level compares at or below their own, while the error branch prints with
            // no level check.
            when (LogWhenMappings.`$SwitchMap$unnamed$LogCategory`[category.ordinal]) {
                1, 5, 8, 9 -> {
                    val level = PurchasesLogLevel.DEBUG
                    val handler = PurchasesLogging.handler
                    if (PurchasesLogSettings.level.compareTo(level) <= 0) {
                        handler.debug(
                            LogTags.appendLevel(level, StringBuilder("[Purchases] - ")),
                            messageBuilder.invoke() as String
                        )
                    }
                }

                2, 6, 12, 14 -> {
                    PurchasesLogging.handler.error(messageBuilder.invoke() as String, null)
                }

                3, 10, 11, 13 -> {
                    val level = PurchasesLogLevel.WARN
                    val handler = PurchasesLogging.handler
                    if (PurchasesLogSettings.level.compareTo(level) <= 0) {
                        handler.warn(
                            LogTags.appendLevel(level, StringBuilder("[Purchases] - ")),
                            messageBuilder.invoke() as String
                        )
                    }
                }

                4, 7 -> {
                    val level = PurchasesLogLevel.INFO
                    val handler = PurchasesLogging.handler
                    if (PurchasesLogSettings.level.compareTo(level) <= 0) {
                        handler.info(
                            LogTags.appendLevel(level, StringBuilder("[Purchases] - ")),
                            messageBuilder.invoke() as String
                        )
                    }
                }

                else -> {
                }
            }
            // Returning here keeps a repeated outcome from reaching the handler a second time.
            return
        }
        BillingOutcomeHandler.handle(c, ih1, yg1, null, 12)
    }

    override fun accept(context: PropagationContext): Unit {
        val scope = source as IScope
        val options = extra as SentryOptions
        val baggage = context.e
        // Entries are written only while baggage.f is set. It is cleared at the end, so a later call
        // leaves them as they are.
        if (baggage.f) {
            val propagationContext = scope.propagationContext
            val replayId = scope.replayId
            // The trace id comes from the scope's propagation context, while the public key,
            // release, environment and org id come from the options, so source and extra must be
            // the scope and options that belong together.
            baggage.d("sentry-trace_id", propagationContext.a.toString())
            baggage.d("sentry-public_key", options.retrieveParsedDsn().b)
            baggage.d("sentry-release", options.release)
            baggage.d("sentry-environment", options.environment)
            // The replay key is passed only when the scope's replay id differs from
            // SentryId.EMPTY_ID.
            if (!SentryId.EMPTY_ID.equals(replayId)) {
                baggage.d("sentry-replay_id", replayId.toString())
            }
            baggage.d("sentry-org_id", options.effectiveOrgId)
            baggage.d("sentry-transaction", null)
            if (baggage.f) {
                baggage.c = null
            }
            baggage.d("sentry-sampled", null)
            baggage.f = false
            return
        }
    }

    /**
     * Fills one batch of up to config.loadBatchSize events, first at the context's own priority
     * and then topping up from the other priorities, and then attaches each event's metadata rows.
     * With a batch size of 100 and 70 events found at the requested priority, the next priority is
     * asked for at most 30, and the loop stops once the list holds 100.
     */
    override fun apply(o: Any?): Any? {
        val store = source as EventStore
        val context = extra as EventContext
        val database = o as SQLiteDatabase
        val config = store.config
        val list = store.loadEvents(database, context, config.loadBatchSize)
        // values() runs in declaration order, so that order decides which other priorities fill
        // the remaining space first.
        for (priority in EventPriority.values()) {
            if (priority != context.priority) {
                val i = config.loadBatchSize - list.size
                if (i <= 0) {
                    break
                }
                // The new context keeps the backend name and extras and changes only the priority.
                val contextBuilder = EventContext.builder()
                contextBuilder.setBackendName(context.backendName)
                if (priority == null) {
                    NullChecks.throwNull("Null priority")
                    return null
                } else {
                    contextBuilder.priority = priority
                    contextBuilder.extras = context.extras
                    list.addAll(store.loadEvents(database, contextBuilder.build(), i))
                }
            }
        }
        // Metadata for all loaded events comes from one query rather than one per event; ids 4, 7
        // and 9 produce the clause event_id IN (4,7,9), with a comma after every id but the last.
        val metadataByEventId = HashMap<Long, MutableSet<EventMetadata>>()
        val sb = StringBuilder("event_id IN (")
        for (index in 0..<list.size) {
            sb.append(list.get(index).id)
            if (index < list.size - 1) {
                sb.append(',')
            }
        }
        sb.append(')')
        val query = database.query(
            "event_metadata", arrayOf("event_id", "name", "value"), sb.toString(),
            null, null, null, null
        )
        // The finally closes the cursor even when reading a row throws.
        try {
            while (query.moveToNext()) {
                val eventId = query.getLong(0)
                var hashSet = metadataByEventId.get(eventId)
                if (hashSet == null) {
                    hashSet = HashSet<EventMetadata>()
                    // An event may have several metadata rows, so they are collected into a set
                    // per event id.
                    metadataByEventId.put(eventId, hashSet)
                }
                hashSet.add(EventMetadata(query.getString(1), query.getString(2)))
            }
        } finally {
            query.close()
        }
        // Records with metadata are replaced in place through the list iterator, so the returned
        // list keeps its order and size, and events without metadata pass through unchanged.
        val listIterator = list.listIterator()
        while (listIterator.hasNext()) {
            val record = listIterator.next() as PersistedEventRecord
            val eventId = record.id
            if (!metadataByEventId.containsKey(eventId)) {
                continue
            }
            val eventBuilder = record.event.toBuilder()
            val iterator: Iterator<EventMetadata> = (metadataByEventId.get(eventId) as Set<EventMetadata>).iterator()
            while (iterator.hasNext()) {
                val metadata = iterator.next()
                eventBuilder.addMetadata(metadata.name, metadata.value)
            }
            listIterator.set(PersistedEventRecord(eventId, record.context, eventBuilder.build()))
        }
        return list
    }

    /**
     * Chooses YUV input only when the request's settings allow YUV and the output is YUV,
     * otherwise DEFAULT; the renderer's initialised state and GL thread are checked through
     * GlChecks before anything is changed.
     */
    public fun applyColorSpace(output: OutputConfig): Unit {
        val holder = source as RendererHolder
        val request = extra as CameraSurfaceRequest
        var format = InputFormat.DEFAULT
        if (request.settings.allowsYuv() && output.isYuv) {
            format = InputFormat.YUV
        }
        val renderer = holder.renderer
        GlChecks.checkInitialized(renderer.initialized, true)
        GlChecks.checkGlThread(renderer.glThread)
        // The shader program is rebuilt only when the format changes, so repeated calls with the
        // same output do nothing past the checks.
        if (renderer.inputFormat != format) {
            renderer.inputFormat = format
            renderer.createProgram(renderer.shaderProvider)
        }
    }

    /**
     * Does nothing unless the current Sentry options have isOnShakeEnabled set in their feedback
     * options and the weakly held activity still exists and is neither finishing nor destroyed;
     * only then is work posted to that activity's UI thread.
     */
    override fun c(): Unit {
        val trigger = source as io.sentry.android.core.g2
        val activityRef = extra as WeakReference<Activity>
        if (!Sentry.getCurrentScopes().options
                .feedbackOptions.x.isOnShakeEnabled
        ) {
            return
        } else {
            // The activity is held weakly, so get() returns null once it has been collected, and
            // that case returns early.
            val activity = activityRef.get()
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return
            }
            activity.runOnUiThread(
                io.sentry.android.core.h(4, trigger, activity)
            )
            return
        }
    }

    override fun execute2(): Any? {
        val uploader = source as EventUploader
        // Mode 10 deletes stored events; any other mode records dropped-event counts.
        when (mode) {
            10 -> {
                val ids = extra as Iterable<*>
                val store: EventStore = uploader.eventStore
                // The hasNext check skips the DELETE entirely when extra holds no ids.
                if (ids.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in ".plus(EventStore.toIdList(ids))
                    store.getDatabase().compileStatement(sql).execute()
                }
                return null
            }

            else -> {
                // extra maps key strings to counts, and each entry is recorded as that many
                // dropped events under that key; an entry of key to 3 records three drops.
                for (entry in (extra as HashMap<*, *>).entries) {
                    uploader.metricsStore.recordDroppedEvents(
                        entry.value as Int,
                        DropReason.INVALID_PAYLOD,
                        entry.key as String
                    )
                }
                return null
            }
        }
    }

    /**
     * Both branches forward the captured result to the listener held in extra and ignore pa; mode
     * 6 treats source as a CachedResult and every other mode as a StoredResult.
     */
    override fun forward(pa: ResultValue): Unit {
        when (mode) {
            6 -> {
                val result = source as CachedResult
                (extra as ResultListener).forward(result)
                return
            }

            else -> {
                val result = source as StoredResult
                (extra as ResultListener).forward(result)
                return
            }
        }
    }

    /**
     * A list reply with more than one element is read as code, message and details and delivered
     * as a failure; any other list, including an empty one, is delivered as success with
     * EmptyValue; a reply that is not a list, null included, yields a channel-error naming the
     * channel.
     */
    override fun i(reply: Any?): Unit {
        val callback = ((source as ChannelCallbackHolder).callback as ResultCallback) as Function1<Any?, Any?>
        val channelName = extra as String
        if (reply is List<*>) {
            val list = reply
            if (list.size > 1) {
                val code = list.get(0) as String
                val message = list.get(1) as String
                val details = list.get(2) as String?
                val error = ChannelError(code, message, details)
                val failure = ReplyFailure(error)
                callback.invoke(ReplyResult(failure))
                return
            }
            val value = EmptyValue.INSTANCE
            callback.invoke(ReplyResult(value))
            return
        }
        val message = "Unable to establish connection on channel: '$channelName'."
        val error = ChannelError("channel-error", message, "")
        val failure = ReplyFailure(error)
        callback.invoke(ReplyResult(failure))
    }

    /**
     * Mode 2 reports begin sign-in failures and every other mode reports sign-in intent failures;
     * both branches follow the same steps with their own controller and message prefix.
     */
    override fun onFailure(e: Exception): Unit {
        when (mode) {
            2 -> {
                val controller = source as BeginSignInController
                val signal = extra as CancellationSignal
                // A PlayServicesApiException whose status code is in InterruptedStatusCodes maps
                // to GET_INTERRUPTED and every other exception to GET_NO_CREDENTIALS, which then
                // selects the matching error class with the failure message.
                val errorType = if (e is PlayServicesApiException &&
                    InterruptedStatusCodes.codes.contains(e.status.statusCode)
                ) {
                    "GET_INTERRUPTED"
                } else {
                    "GET_NO_CREDENTIALS"
                }
                val s = "During begin sign in, failure response from one tap: " + e.message
                val i: GetCredentialError = when (errorType) {
                    "GET_NO_CREDENTIALS" -> NoCredentialError(s)
                    "GET_INTERRUPTED" -> InterruptedCredentialError(s)
                    "GET_CANCELED_TAG" -> CanceledCredentialError(s)
                    else -> UnknownCredentialError(s)
                }
                // The error is posted to the controller's callback executor only while the signal
                // is not cancelled; a cancelled request returns without any callback.
                if (!CancellationChecks.isCancelled(signal)) {
                    controller.callbackExecutor().execute(BeginSignInErrorRunnable(controller, i, 0))
                    return
                }
                return
            }

            else -> {
                val controller = source as SignInIntentController
                val signal = extra as CancellationSignal
                // Uses the same classification as the mode 2 branch.
                val errorType = if (e is PlayServicesApiException &&
                    InterruptedStatusCodes.codes.contains(e.status.statusCode)
                ) {
                    "GET_INTERRUPTED"
                } else {
                    "GET_NO_CREDENTIALS"
                }
                val s = "During get sign-in intent, failure response from one tap: " + e.message
                val i: GetCredentialError = when (errorType) {
                    "GET_NO_CREDENTIALS" -> NoCredentialError(s)
                    "GET_INTERRUPTED" -> InterruptedCredentialError(s)
                    "GET_CANCELED_TAG" -> CanceledCredentialError(s)
                    else -> UnknownCredentialError(s)
                }
                // As in mode 2, a cancelled signal means no error callback is posted.
                if (!CancellationChecks.isCancelled(signal)) {
                    controller.callbackExecutor().execute(SignInIntentErrorRunnable(controller, i, 0))
                    return
                }
                return
            }
        }
    }

    /**
     * A call named done is answered through the result's c(null) before a FunctionRunnable
     * wrapping the factory provider is posted to the handler; any other method name goes to a()
     * and posts nothing.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result): Unit {
        val handler = source as Handler
        val factoryProvider = extra as CameraFactoryProvider
        if (call.method == "done") {
            (result as io.flutter.plugin.common.a).c(null)
            handler.post(FunctionRunnable(factoryProvider, 0))
            return
        } else {
            (result as io.flutter.plugin.common.a).a()
            return
        }
    }

    /**
     * Modes 14 and 17 pass the scope a transaction callback built from the captured object, the
     * scope and the captured transaction; mode 19 and every other mode hand the scope with the
     * captured values to SentryFlutterPlugin companion functions.
     */
    override fun run(scope: IScope) {
        when (mode) {
            14 -> {
                scope.withTransaction(
                    io.sentry.android.core.e(
                        source as ActivityLifecycleIntegration, scope, extra as ITransaction
                    )
                )
                return
            }

            17 -> {
                scope.withTransaction(
                    TaggedTransactionCallback(
                        source as io.sentry.android.core.internal.gestures.g,
                        scope,
                        extra as ITransaction,
                        10
                    )
                )
                return
            }

            19 -> {
                SentryFlutterPlugin.Companion.f(
                    source as BooleanRef,
                    extra as SentryId,
                    scope
                )
                return
            }

            else -> {
                SentryFlutterPlugin.Companion.c(extra as String, source, scope)
                return
            }
        }
    }

    /**
     * In every mode the scope's transaction is cleared only when the transaction passed in equals
     * the captured one, so a scope that already holds a different transaction keeps it. Mode 13
     * compares against the captured tracer, mode 15 against the captured transaction, and every
     * other mode against the gesture listener's e_3 field.
     */
    override fun accept(transaction: ITransaction) {
        when (mode) {
            13 -> {
                val tracer = source as io.sentry.u3
                val scope = extra as IScope
                if (transaction == tracer) {
                    scope.clearTransaction()
                }
                return
            }

            15 -> {
                val held = source as ITransaction
                val scope = extra as IScope
                if (transaction == held) {
                    scope.clearTransaction()
                }
                return
            }

            else -> {
                val gestureListener = source as io.sentry.android.core.internal.gestures.g
                val scope = extra as IScope
                if (transaction == gestureListener.e_3) {
                    scope.clearTransaction()
                }
                return
            }
        }
    }
}
