/*
 * Packs many small deferred actions into one no-argument function, where kind picks what invoke
 * does with payload and data. Many kinds build log text: the prefix's parts are joined with no
 * separator, a space is added, and a format filled from data is appended. The other kinds forward
 * errors, transactions, identity or update events to the listener in payload. They can also start
 * an orchestrator once, or turn an account result into a map sent over a channel. Logging kinds
 * return what the formatting step yields, kind 14 returns a concatenated string, and the rest
 * return unit.
 */
package unnamed

import com.amazon.device.iap.model.Product
import com.amazon.device.iap.model.PurchaseUpdatesResponse
import com.amazon.device.iap.model.UserDataResponse
import kotlin.jvm.internal.Ref

/**
 * kind selects the branch in invoke; payload and data are the two captured values, and their
 * expected types depend on the kind.
 */
class LogMessageRunnable(
    val kind: Int,
    val payload: Any?,
    val data: Any?,
) : LambdaBase(0), Function0<Any?> {
    /**
     * Builds the kind 13 message for a product the store reported as unavailable, with the prefix
     * as payload and the product as data.
     */
    constructor(
        prefix: LogPrefix,
        product: UnavailableProduct,
        request: RequestContext,
    ) : this(13, prefix, product)

    /**
     * Reads payload and data into locals once; each branch casts them to its own types, so pairing
     * a kind with the wrong values fails with a cast exception.
     */
    override fun invoke(): Any? {
        val unit = UnitValue.INSTANCE
        val data = this.data
        val payload = this.payload
        return when (kind) {
            // The whole purchase updates response is formatted with %s, so the message shows its
            // string form.
            0 -> {
                val builder = StringBuilder()
                    .append(TextJoin.join((payload as LogPrefix).parts(), "", null, null, null, 62))
                    .append(' ')
                Formats.appendFormat(
                    arrayOf<Any?>(data as PurchaseUpdatesResponse?),
                    1,
                    "Retrieved productData: %s",
                    builder,
                )
            }
            // Passes the identity from the manager held in a ref to the consumer.
            1 -> {
                val consumer = payload as IdentityConsumer
                val manager = (data as Ref.ObjectRef<*>).element
                // An unset ref means the identity manager was never assigned; the explicit throw
                // after the report ensures this branch never reaches the consumer with null.
                if (manager == null) {
                    NullChecks.uninitialized("identityManager")
                    throw NullPointerException()
                }
                consumer.handle((manager as IdentityManager).identity())
            }
            2 -> {
                val builder = StringBuilder()
                    .append(TextJoin.join((payload as LogPrefix).parts(), "", null, null, null, 62))
                    .append(' ')
                Formats.appendFormat(
                    arrayOf<Any?>((data as AppInfo).packageName),
                    1,
                    "Package name - %s",
                    builder,
                )
            }
            // The flag passed with the error is true only for a cancelled purchase, so the sink
            // can tell a user cancel from other failures.
            3 -> {
                val listener = payload as ErrorSink
                val error = data as PurchaseError
                listener.dispatch(error, error.code == PurchaseErrorCode.PurchaseCancelledError)
                unit
            }
            4 -> {
                val holder = payload as CallbackHolder
                val transaction = data as Transaction?
                (holder.callback as TransactionCallback).invoke(transaction, false)
                unit
            }
            5 -> {
                (payload as ErrorReceiver).receive(data as PurchaseError?)
                unit
            }
            // The disabled check comes first and short-circuits, so while disabled the started
            // flag stays false and a later call can still start. Otherwise compareAndSet lets only
            // the first caller that sees false post the deferred task.
            6 -> {
                val orchestrator = payload as PurchasesOrchestrator
                if (!orchestrator.state.settings.disabled && orchestrator.started.compareAndSet(false, true)) {
                    orchestrator.post(DeferredTask(22, orchestrator, data as Ref.BooleanRef?))
                }
                unit
            }
            // Forwards the held error with the flag fixed at false, unlike kind 3, which derives
            // it from the error code.
            7 -> {
                (payload as ErrorSink).dispatch((data as Holder).value as PurchaseError?, false)
                unit
            }
            8 -> {
                val builder = StringBuilder()
                    .append(TextJoin.join((payload as LogPrefix).parts(), "", null, null, null, 62))
                    .append(' ')
                Formats.appendFormat(
                    arrayOf<Any?>((data as Ref.ObjectRef<*>).element),
                    1,
                    "Found existing purchase for SKU: %s",
                    builder,
                )
            }
            9 -> {
                (payload as TransactionHandler).handle(data as Transaction?)
                unit
            }
            // Calls the function in payload with a callback that wraps the orchestrator.
            10 -> {
                (payload as Function1<Any?, Any?>).invoke(OrchestratorCallback(data as PurchasesOrchestrator?, 6))
                unit
            }
            // Fills two arguments: the rate limit's maximum call count as is, and its period
            // converted through Durations.toDuration in seconds.
            11 -> {
                val builder = StringBuilder()
                    .append(TextJoin.join((payload as LogPrefix).parts(), "", null, null, null, 62))
                    .append(' ')
                val args = arrayOfNulls<Any>(2)
                val limit = (data as PurchasesOrchestrator).rateLimit
                args[0] = limit.maxCalls
                val period = limit.period
                args[1] = Durations.toDuration(period, TimeScale.SECONDS)
                Formats.appendFormat(
                    args,
                    2,
                    "Sync attributes and offerings rate limit reached: %d per %d seconds. Returning offerings from cache",
                    builder,
                )
            }
            // Joins the query's product ids into one string used as the single format argument.
            12 -> {
                val builder = StringBuilder()
                    .append(TextJoin.join((payload as LogPrefix).parts(), "", null, null, null, 62))
                    .append(' ')
                Formats.appendFormat(
                    arrayOf<Any?>(
                        TextJoin.join(((data as RequestContext).params as ProductQuery).ids, null, null, null, null, 63),
                    ),
                    1,
                    "Products request finished for %s",
                    builder,
                )
            }
            // Reports a product the store could not return, turning its numeric status code into a
            // readable reason.
            13 -> {
                val builder = StringBuilder()
                    .append(TextJoin.join((payload as LogPrefix).parts(), "", null, null, null, 62))
                    .append(' ')
                val product = data as UnavailableProduct
                val productId = product.productId
                val productType = product.productType
                val code = product.statusCode
                Formats.appendFormat(
                    arrayOf<Any?>(
                        productId,
                        productType,
                        when (code) {
                            // Codes 0, 2, 3 and 4 have fixed names; any other value, such as 1 or
                            // 7, goes through Formats.labeled with the UNKNOWN_STATUS_CODE prefix.
                            0 -> "UNKNOWN"
                            2 -> "INVALID_PRODUCT_ID_FORMAT"
                            3 -> "PRODUCT_NOT_FOUND"
                            4 -> "NO_ELIGIBLE_OFFER"
                            else -> Formats.labeled(code, "UNKNOWN_STATUS_CODE: ")
                        },
                        product.serializedDocId,
                    ),
                    4,
                    "Product not found: %s - Product Type: %s, Reason: %s, Serialized doc ID: %s",
                    builder,
                )
            }
            // Builds the text by plain concatenation instead of a format. The list prints in its
            // own string form, so keys a and b give a count of 2 followed by [a, b], after the
            // prefix and a space.
            14 -> {
                val prefix = TextJoin.join((payload as LogPrefix).parts(), "", null, null, null, 62)
                val list = data as ArrayList<*>
                val message = "Found " + list.size + " RevenueCat keys to migrate: " + list
                prefix + " " + message
            }
            15 -> {
                val builder = StringBuilder()
                    .append(TextJoin.join((payload as LogPrefix).parts(), "", null, null, null, 62))
                    .append(' ')
                Formats.appendFormat(
                    arrayOf<Any?>((data as Product).sku),
                    1,
                    "Product %s is missing a price. This is common if you're trying to load a product SKU instead of a subscription term SKU. " +
                        "Make sure you configure the subscription term SKUs in the RevenueCat dashboard.",
                    builder,
                )
            }
            // The error list itself is the single argument, printed with %s.
            16 -> {
                val builder = StringBuilder()
                    .append(TextJoin.join((payload as LogPrefix).parts(), "", null, null, null, 62))
                    .append(' ')
                Formats.appendFormat(
                    arrayOf<Any?>(data as List<*>?),
                    1,
                    "There were some subscriber attributes errors: %s",
                    builder,
                )
            }
            // Only the name of the response's request status appears in the message.
            17 -> {
                val builder = StringBuilder()
                    .append(TextJoin.join((payload as LogPrefix).parts(), "", null, null, null, 62))
                    .append(' ')
                Formats.appendFormat(
                    arrayOf<Any?>((data as UserDataResponse).requestStatus.name),
                    1,
                    "User data request finished with result %s",
                    builder,
                )
            }
            18 -> {
                val bridge = payload as ResultBridge
                val accountResult = data as AccountResult
                val channel = bridge.channel
                if (accountResult is AccountPending) {
                    Callbacks.onComplete(accountResult.task, DeferredTask(12, channel, accountResult))
                } else if (accountResult is AccountError) {
                    val pairs = arrayOf(
                        KeyValue("result", ResultNames.nameOf(accountResult)),
                        KeyValue("error", ErrorEncoder.encode(accountResult.error, EncodeOptions.DEFAULT).fields),
                    )
                    channel.send(MapBuilder.fromPairs(pairs))
                } else if (accountResult is AccountSuccess) {
                    val pairs = arrayOf(
                        KeyValue("result", ResultNames.nameOf(accountResult)),
                        KeyValue("obfuscatedEmail", accountResult.obfuscatedEmail),
                    )
                    channel.send(MapBuilder.fromPairs(pairs))
                } else if (accountResult == AccountStatus.CANCELLED || accountResult == AccountStatus.UNAVAILABLE) {
                    val pairs = arrayOf(
                        KeyValue("result", ResultNames.nameOf(accountResult)),
                    )
                    channel.send(MapBuilder.fromPairs(pairs))
                }
                unit
            }
            else -> {
                ((payload as ListenerHolder).listener as UpdateListener).onUpdate(data as UpdateEvent?)
                unit
            }
        }
    }
}
