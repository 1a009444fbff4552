/*
 * Runs thirteen different coroutine bodies from one suspend-lambda class. The integer kind, fixed
 * at construction, picks the body, and each body acts on the single captured target. A caller
 * invokes the lambda with a receiver and a completion. invoke builds a fresh copy through create,
 * carrying over kind and target with the new continuation, and runs invokeSuspend on that copy at
 * once. Several bodies turn data objects into nested string-keyed maps built from FieldPair
 * entries. Others close or clear the captured value, fire a callback, or start a camera graph and
 * set up its surfaces.
 */
package unnamed

import android.net.Uri
import android.os.Trace
import android.util.Log
import java.util.Collections
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * One suspend lambda class shared by several call sites; [kind] selects which body runs
 * and [target] holds the value that body captured.
 */
class SuspendLambdaHost : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    /**
     * Selects the body in create, invoke and invokeSuspend. Values 0 to 11 have their own branch
     * and any other value falls to the callback branch, which create rebuilds as kind 12.
     */
    val kind: Int
    /**
     * The one captured value. Each branch casts it to the type its body expects, so a kind paired
     * with a target of the wrong non-null type fails with a ClassCastException when that branch
     * runs.
     */
    val target: Any?

    constructor(continuation: AppContinuation?, target: Any?, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.target = target
    }

    /**
     * Sets the same fields as the first constructor, with target first. create uses this order for
     * every kind except 3 and 11.
     */
    constructor(target: Any?, continuation: AppContinuation?, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builds a fresh instance bound to the given continuation, keeping kind and target; value is
     * not used by any branch. The cast on target runs before the copy exists, so kind 5 with a
     * non-null target that is not OfferingsData fails here. Any kind outside 0 to 11, say 20,
     * comes back as kind 12.
     */
    override fun create(continuation: AppContinuation?, value: Any?): AppContinuation {
        val kind = this.kind
        val target = this.target
        return when (kind) {
            0 -> SuspendLambdaHost(target as Function0<*>?, continuation, 0)
            1 -> SuspendLambdaHost(target as ModeSwitcher?, continuation, 1)
            2 -> SuspendLambdaHost(target as CustomerInfoData?, continuation, 2)
            3 -> SuspendLambdaHost(continuation, target as ResourceHolder?, 3)
            4 -> SuspendLambdaHost(target as LazyHolder?, continuation, 4)
            5 -> SuspendLambdaHost(target as OfferingsData?, continuation, 5)
            6 -> SuspendLambdaHost(target as OfferingData?, continuation, 6)
            7 -> SuspendLambdaHost(target as Ref.ObjectRef<*>?, continuation, 7)
            8 -> SuspendLambdaHost(target as StateHolder?, continuation, 8)
            9 -> SuspendLambdaHost(target as CaptureSession?, continuation, 9)
            10 -> SuspendLambdaHost(target as List<*>?, continuation, 10)
            11 -> SuspendLambdaHost(continuation, target as CameraUseCase?, 11)
            else -> SuspendLambdaHost(target as CallbackHolder?, continuation, 12)
        }
    }

    /**
     * Each branch casts the receiver, creates a copy bound to completion and runs its body
     * immediately, passing the unit value as the prior result. Branches 2, 5, 6, 8 and 10 return
     * what the body produced; the others discard it and return unit.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val kind = this.kind
        // The unit value is both the prior result handed to invokeSuspend and what most branches
        // return.
        val unit = UnitValue.INSTANCE
        return when (kind) {
            0 -> {
                // A receiver of another non-null type fails this cast before any body work starts.
                val scope = receiver as CoroutineScopeValue?
                (create(completion as AppContinuation?, scope) as SuspendLambdaHost).invokeSuspend(unit)
                unit
            }
            1 -> {
                val scope = receiver as CoroutineScopeValue?
                (create(completion as AppContinuation?, scope) as SuspendLambdaHost).invokeSuspend(unit)
                unit
            }
            2 -> {
                val scope = receiver as CoroutineScopeValue?
                (create(completion as AppContinuation?, scope) as SuspendLambdaHost).invokeSuspend(unit)
            }
            3 -> {
                val scope = receiver as CoroutineScopeValue?
                (create(completion as AppContinuation?, scope) as SuspendLambdaHost).invokeSuspend(unit)
                unit
            }
            4 -> {
                val scope = receiver as CoroutineScopeValue?
                (create(completion as AppContinuation?, scope) as SuspendLambdaHost).invokeSuspend(unit)
                unit
            }
            5 -> {
                val scope = receiver as CoroutineScopeValue?
                (create(completion as AppContinuation?, scope) as SuspendLambdaHost).invokeSuspend(unit)
            }
            6 -> {
                val scope = receiver as CoroutineScopeValue?
                (create(completion as AppContinuation?, scope) as SuspendLambdaHost).invokeSuspend(unit)
            }
            7 -> {
                // Kind 7 is the only branch whose receiver is cast to the unit value rather than a
                // scope.
                val unitArg = receiver as UnitValue?
                (create(completion as AppContinuation?, unitArg) as SuspendLambdaHost).invokeSuspend(unit)
                unit
            }
            8 -> {
                val scope = receiver as CoroutineScopeValue?
                (create(completion as AppContinuation?, scope) as SuspendLambdaHost).invokeSuspend(unit)
            }
            9 -> {
                val scope = receiver as CoroutineScopeValue?
                (create(completion as AppContinuation?, scope) as SuspendLambdaHost).invokeSuspend(unit)
                unit
            }
            10 -> {
                val scope = receiver as CoroutineScopeValue?
                (create(completion as AppContinuation?, scope) as SuspendLambdaHost).invokeSuspend(unit)
            }
            11 -> {
                val scope = receiver as CoroutineScopeValue?
                (create(completion as AppContinuation?, scope) as SuspendLambdaHost).invokeSuspend(unit)
                unit
            }
            else -> {
                val scope = receiver as CoroutineScopeValue?
                (create(completion as AppContinuation?, scope) as SuspendLambdaHost).invokeSuspend(unit)
                unit
            }
        }
    }

    /**
     * Runs the body for kind on the captured target, calling ResultChecks.throwOnFailure on result
     * before touching target in every branch. The value is unit, a map, a list or a Boolean
     * depending on kind. Kind 11 yields null if its graph is closed before start.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        // Only kind 8 uses this, as its true answer.
        val flag = true
        // Stays null until the end of kind 11. Kind 5 uses it as the null for a missing current
        // offering, and kind 11's early return yields it.
        var outcome: Any? = null
        return when (kind) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                (target as Function0<*>).invoke()
                UnitValue.INSTANCE
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                (target as ModeSwitcher).setMode(true)
                UnitValue.INSTANCE
            }
            2 -> {
                ResultChecks.throwOnFailure(result)
                // Kind 2 flattens a customer info object into a nested map of strings, numbers,
                // Booleans, lists and maps. Most dates appear twice, as text and as epoch
                // milliseconds under a key ending in Millis.
                val info = target as CustomerInfoData
                val latestExpiration = info.latestExpirationDate
                val originalPurchaseDate: Date? = info.originalPurchaseDate
                val purchaseDates = info.allPurchaseDates
                val expirationDates = info.allExpirationDates
                val requestDate: Date = info.requestDate
                val firstSeen: Date = info.firstSeen
                val entitlements = info.entitlements

                // Each entitlement is mapped by EntitlementMapper under its original key. The all
                // and active maps are built the same way.
                val allEntries = entitlements.all.entries
                val allSize = MapBuilder.mapCapacity(CollectionMapper.collectionSizeOrDefault(allEntries, 10))
                // Capacity is clamped to at least 16: a hint of 3 gives 16, while a hint of 40
                // keeps 40.
                val allCapacity = if (allSize < 16) 16 else allSize
                val allMap = LinkedHashMap<Any?, Any?>(allCapacity)
                for (entry in allEntries) {
                    allMap.put(entry.key, EntitlementMapper.toMap(entry.value as EntitlementData))
                }
                val allPair = FieldPair("all", allMap)
                val activeEntries = entitlements.active.entries
                val activeSize = MapBuilder.mapCapacity(CollectionMapper.collectionSizeOrDefault(activeEntries, 10))
                val activeCapacity = if (activeSize < 16) 16 else activeSize
                val activeMap = LinkedHashMap<Any?, Any?>(activeCapacity)
                for (entry in activeEntries) {
                    activeMap.put(entry.key, EntitlementMapper.toMap(entry.value as EntitlementData))
                }
                // Array positions 0 to 2 fix the order all, active, verification handed to
                // MapBuilder.build.
                val entitlementPairs = arrayOfNulls<FieldPair>(3)
                entitlementPairs[0] = allPair
                entitlementPairs[1] = FieldPair("active", activeMap)
                // The verification value is written by its enum constant name.
                val verification = entitlements.verification.name
                entitlementPairs[2] = FieldPair("verification", verification)
                val entitlementsMap = MapBuilder.build(*entitlementPairs)
                val entitlementsPair = FieldPair("entitlements", entitlementsMap)

                // Both identifier sets are turned into lists before being stored.
                val activeSubscriptions = CollectionsExt.toList(info.activeSubscriptions.value as Set<*>)
                val activeSubscriptionsPair = FieldPair("activeSubscriptions", activeSubscriptions)
                val purchasedProducts = CollectionsExt.toList(info.allPurchasedProductIdentifiers.value as Set<*>)
                val purchasedProductsPair = FieldPair("allPurchasedProductIdentifiers", purchasedProducts)

                // A null latest expiration gives null for both the text and the millis entry; the
                // keys are still written.
                val latestDate = latestExpiration.value as Date?
                val latestText: String?
                if (latestDate != null) {
                    latestText = DateFormatter.format(latestDate)
                } else {
                    latestText = null
                }
                val latestPair = FieldPair("latestExpirationDate", latestText)
                // Reads the same value again. The millis entry is Date.time, milliseconds since
                // the epoch, so a date one second after the epoch gives 1000.
                val latestDateForMillis = latestExpiration.value as Date?
                val latestMillis: Long?
                if (latestDateForMillis != null) {
                    latestMillis = latestDateForMillis.time
                } else {
                    latestMillis = null
                }
                val latestMillisPair = FieldPair("latestExpirationDateMillis", latestMillis)

                // firstSeen and requestDate are non-null Dates, so their text and millis entries
                // are always filled. These two use DateConverter.toIsoString rather than
                // DateFormatter.format.
                val firstSeenText = DateConverter.toIsoString(firstSeen)
                val firstSeenPair = FieldPair("firstSeen", firstSeenText)
                val firstSeenMillis: Long = firstSeen.time
                val firstSeenMillisPair = FieldPair("firstSeenMillis", firstSeenMillis)
                // Copied as is, with no conversion.
                val originalAppUserId = info.originalAppUserId
                val originalAppUserIdPair = FieldPair("originalAppUserId", originalAppUserId)
                val requestDateText = DateConverter.toIsoString(requestDate)
                val requestDatePair = FieldPair("requestDate", requestDateText)
                val requestDateMillis: Long = requestDate.time
                val requestDateMillisPair = FieldPair("requestDateMillis", requestDateMillis)

                // The expiration and purchase date maps are each walked twice, once for text and
                // once for millis. Each output keeps the original keys, and a null date stays a
                // null value under its key.
                val expirationTexts = LinkedHashMap<Any?, Any?>(MapBuilder.mapCapacity(expirationDates.size))
                for (entry in expirationDates.entries) {
                    val key = entry.key
                    val date = entry.value as Date?
                    val text: String?
                    if (date != null) {
                        text = DateFormatter.format(date)
                    } else {
                        text = null
                    }
                    expirationTexts.put(key, text)
                }
                val expirationTextsPair = FieldPair("allExpirationDates", expirationTexts)
                val expirationMillis = LinkedHashMap<Any?, Any?>(MapBuilder.mapCapacity(expirationDates.size))
                for (entry in expirationDates.entries) {
                    val key = entry.key
                    val date = entry.value as Date?
                    expirationMillis.put(key, if (date != null) java.lang.Long.valueOf(date.time) else null)
                }
                val expirationMillisPair = FieldPair("allExpirationDatesMillis", expirationMillis)
                val purchaseTexts = LinkedHashMap<Any?, Any?>(MapBuilder.mapCapacity(purchaseDates.size))
                for (entry in purchaseDates.entries) {
                    val key = entry.key
                    val date = entry.value as Date?
                    purchaseTexts.put(key, if (date != null) DateFormatter.format(date) else null)
                }
                val purchaseTextsPair = FieldPair("allPurchaseDates", purchaseTexts)
                val purchaseMillis = LinkedHashMap<Any?, Any?>(MapBuilder.mapCapacity(purchaseDates.size))
                for (entry in purchaseDates.entries) {
                    val key = entry.key
                    val date = entry.value as Date?
                    purchaseMillis.put(key, if (date != null) java.lang.Long.valueOf(date.time) else null)
                }
                val purchaseMillisPair = FieldPair("allPurchaseDatesMillis", purchaseMillis)
                // This key is always written with a null value.
                val applicationVersionPair = FieldPair("originalApplicationVersion", null)
                val managementUrl: Uri? = info.managementUrl
                // A null management URL gives a null entry; otherwise the entry is the Uri's
                // string form.
                val managementText = if (managementUrl != null) managementUrl.toString() else null
                val managementPair = FieldPair("managementURL", managementText)
                val originalPurchaseText = if (originalPurchaseDate != null) DateFormatter.format(originalPurchaseDate) else null
                val originalPurchasePair = FieldPair("originalPurchaseDate", originalPurchaseText)
                val originalPurchaseMillis: Long?
                if (originalPurchaseDate != null) {
                    originalPurchaseMillis = originalPurchaseDate.time
                } else {
                    originalPurchaseMillis = null
                }
                val originalPurchaseMillisPair = FieldPair("originalPurchaseDateMillis", originalPurchaseMillis)

                // Each non-subscription transaction becomes a six-entry map, in the order the list
                // holds them.
                val transactions = info.nonSubscriptionTransactions.value as List<*>
                val transactionMaps = ArrayList<Any?>(CollectionMapper.collectionSizeOrDefault(transactions, 10))
                val transactionIterator = transactions.iterator()
                while (transactionIterator.hasNext()) {
                    val transactionPairs = arrayOfNulls<FieldPair>(6)
                    val transaction = transactionIterator.next() as TransactionData
                    val transactionId = transaction.transactionIdentifier
                    // The transaction id is written under two keys, and the product id under
                    // productIdentifier and productId. A transaction with id T and product P
                    // therefore carries T twice and P twice.
                    transactionPairs[0] = FieldPair("transactionIdentifier", transactionId)
                    val revenueCatIdPair = FieldPair("revenueCatId", transactionId)
                    val productIdentifier = transaction.productIdentifier
                    val productIdentifierPair = FieldPair("productIdentifier", productIdentifier)
                    transactionPairs[1] = revenueCatIdPair
                    transactionPairs[2] = productIdentifierPair
                    val productIdPair = FieldPair("productId", productIdentifier)
                    val transactionDate: Date = transaction.purchaseDate
                    // The millis come from DateConverter.toMillis here, not from Date.time as in
                    // the top-level entries.
                    val transactionMillis = DateConverter.toMillis(transactionDate)
                    val transactionMillisPair = FieldPair("purchaseDateMillis", transactionMillis)
                    val transactionText = DateFormatter.format(transactionDate)
                    val transactionTextPair = FieldPair("purchaseDate", transactionText)
                    transactionPairs[3] = productIdPair
                    transactionPairs[4] = transactionMillisPair
                    transactionPairs[5] = transactionTextPair
                    transactionMaps.add(MapBuilder.build(*transactionPairs))
                }
                val transactionsPair = FieldPair("nonSubscriptionTransactions", transactionMaps)

                // Subscriptions keep their original keys, and each value becomes a 19-entry map.
                val subscriptions = info.subscriptionsByProductIdentifier.value as Map<*, *>
                val subscriptionMaps = LinkedHashMap<Any?, Any?>(MapBuilder.mapCapacity(subscriptions.size))
                for (entry in subscriptions.entries) {
                    val key = entry.key
                    val subscription = entry.value as SubscriptionData
                    val subscriptionProduct = subscription.productIdentifier
                    val productPair = FieldPair("productIdentifier", subscriptionProduct)
                    // purchaseDate goes through toIsoString while the other subscription dates go
                    // through DateFormatter.format. Each optional date becomes null when absent.
                    val purchaseText = DateConverter.toIsoString(subscription.purchaseDate)
                    val purchasePair = FieldPair("purchaseDate", purchaseText)
                    val originalDate: Date? = subscription.originalPurchaseDate
                    val originalText = if (originalDate != null) DateFormatter.format(originalDate) else null
                    val originalPair = FieldPair("originalPurchaseDate", originalText)
                    val expiresDate: Date? = subscription.expiresDate
                    val expiresText = if (expiresDate != null) DateFormatter.format(expiresDate) else null
                    val expiresPair = FieldPair("expiresDate", expiresText)
                    // store, ownershipType and periodType are written by their enum constant
                    // names.
                    val storeName = subscription.store.name
                    val storePair = FieldPair("store", storeName)
                    val unsubscribeDate: Date? = subscription.unsubscribeDetectedAt
                    val unsubscribeText = if (unsubscribeDate != null) DateFormatter.format(unsubscribeDate) else null
                    val unsubscribePair = FieldPair("unsubscribeDetectedAt", unsubscribeText)
                    val sandbox: Boolean? = subscription.isSandbox
                    val sandboxPair = FieldPair("isSandbox", sandbox)
                    val billingIssueDate: Date? = subscription.billingIssuesDetectedAt
                    val billingIssueText = if (billingIssueDate != null) DateFormatter.format(billingIssueDate) else null
                    val billingIssuePair = FieldPair("billingIssuesDetectedAt", billingIssueText)
                    val gracePeriodDate: Date? = subscription.gracePeriodExpiresDate
                    val gracePeriodText = if (gracePeriodDate != null) DateFormatter.format(gracePeriodDate) else null
                    val gracePeriodPair = FieldPair("gracePeriodExpiresDate", gracePeriodText)
                    val ownershipName = subscription.ownershipType.name
                    val ownershipPair = FieldPair("ownershipType", ownershipName)
                    val periodName = subscription.periodType.name
                    val periodPair = FieldPair("periodType", periodName)
                    val refundDate: Date? = subscription.refundedAt
                    val refundText = if (refundDate != null) DateFormatter.format(refundDate) else null
                    val refundPair = FieldPair("refundedAt", refundText)
                    val storeTransactionId = subscription.storeTransactionId
                    val storeTransactionPair = FieldPair("storeTransactionId", storeTransactionId)
                    val active: Boolean? = subscription.isActive
                    val activePair = FieldPair("isActive", active)
                    val willRenew: Boolean? = subscription.willRenew
                    val willRenewPair = FieldPair("willRenew", willRenew)
                    val autoResumeDate: Date? = subscription.autoResumeDate
                    val autoResumeText = if (autoResumeDate != null) DateFormatter.format(autoResumeDate) else null
                    val autoResumePair = FieldPair("autoResumeDate", autoResumeText)
                    val displayName = subscription.displayName
                    val displayNamePair = FieldPair("displayName", displayName)
                    val subscriptionUrl: Uri? = subscription.managementUrl
                    val subscriptionUrlText = if (subscriptionUrl != null) subscriptionUrl.toString() else null
                    // Some pairs are created out of index order. Only the array index fixes the
                    // order passed to MapBuilder.build, with displayName, managementURL and
                    // productPlanIdentifier taking slots 16 to 18.
                    val subscriptionPairs = arrayOfNulls<FieldPair>(19)
                    subscriptionPairs[0] = productPair
                    subscriptionPairs[1] = purchasePair
                    subscriptionPairs[2] = originalPair
                    subscriptionPairs[3] = expiresPair
                    subscriptionPairs[4] = storePair
                    subscriptionPairs[5] = unsubscribePair
                    subscriptionPairs[6] = sandboxPair
                    subscriptionPairs[7] = billingIssuePair
                    subscriptionPairs[8] = gracePeriodPair
                    subscriptionPairs[9] = ownershipPair
                    subscriptionPairs[10] = periodPair
                    subscriptionPairs[11] = refundPair
                    subscriptionPairs[12] = storeTransactionPair
                    subscriptionPairs[13] = activePair
                    subscriptionPairs[14] = willRenewPair
                    subscriptionPairs[15] = autoResumePair
                    val subscriptionUrlPair = FieldPair("managementURL", subscriptionUrlText)
                    val planIdentifier = subscription.productPlanIdentifier
                    subscriptionPairs[16] = displayNamePair
                    val planPair = FieldPair("productPlanIdentifier", planIdentifier)
                    subscriptionPairs[17] = subscriptionUrlPair
                    subscriptionPairs[18] = planPair
                    subscriptionMaps.put(key, MapBuilder.build(*subscriptionPairs))
                }

                // Twenty top-level entries. subscriptionsPair is created after the first slots are
                // filled but takes the last index, 19.
                val pairs = arrayOfNulls<FieldPair>(20)
                pairs[0] = entitlementsPair
                pairs[1] = activeSubscriptionsPair
                pairs[2] = purchasedProductsPair
                val subscriptionsPair = FieldPair("subscriptionsByProductIdentifier", subscriptionMaps)
                pairs[3] = latestPair
                pairs[4] = latestMillisPair
                pairs[5] = firstSeenPair
                pairs[6] = firstSeenMillisPair
                pairs[7] = originalAppUserIdPair
                pairs[8] = requestDatePair
                pairs[9] = requestDateMillisPair
                pairs[10] = expirationTextsPair
                pairs[11] = expirationMillisPair
                pairs[12] = purchaseTextsPair
                pairs[13] = purchaseMillisPair
                pairs[14] = applicationVersionPair
                pairs[15] = managementPair
                pairs[16] = originalPurchasePair
                pairs[17] = originalPurchaseMillisPair
                pairs[18] = transactionsPair
                pairs[19] = subscriptionsPair
                // This map is the branch's value, which invoke returns for kind 2.
                MapBuilder.build(*pairs)
            }
            3 -> {
                ResultChecks.throwOnFailure(result)
                // Closes the held resource when present; a null resource leaves nothing to do.
                val resource = (target as ResourceHolder).resource
                if (resource != null) {
                    resource.close()
                }
                UnitValue.INSTANCE
            }
            4 -> {
                ResultChecks.throwOnFailure(result)
                ((target as LazyHolder).lazyValue as Lazy<*>).value
                UnitValue.INSTANCE
            }
            5 -> {
                ResultChecks.throwOnFailure(result)
                // Kind 5 maps each offering through OfferingMapper under its original key. It then
                // adds current, which is null when there is no current offering.
                val offerings = target as OfferingsData
                val all = offerings.all
                val allMap = LinkedHashMap<Any?, Any?>(MapBuilder.mapCapacity(all.size))
                for (entry in all.entries) {
                    allMap.put(entry.key, OfferingMapper.toMap(entry.value as OfferingData))
                }
                val allPair = FieldPair("all", allMap)
                val current = offerings.current
                // outcome is still null at this point.
                val currentMap = if (current != null) OfferingMapper.toMap(current) else outcome
                MapBuilder.build(allPair, FieldPair("current", currentMap))
            }
            6 -> {
                ResultChecks.throwOnFailure(result)
                // Kind 6 returns the single offering's map directly.
                OfferingMapper.toMap(target as OfferingData)
            }
            7 -> {
                ResultChecks.throwOnFailure(result)
                (target as Ref.ObjectRef<Any?>).element = null
                UnitValue.INSTANCE
            }
            8 -> {
                ResultChecks.throwOnFailure(result)
                val state = target as StateHolder
                // Gives false when the holder is disabled or its source has no current value, and
                // true only when both checks pass. For example, enabled with a null current value
                // gives false.
                if (!state.enabled || state.source.current() == null) false else flag
            }
            9 -> {
                ResultChecks.throwOnFailure(result)
                // A null session is accepted here and simply skips the callback.
                val session = target as CaptureSession?
                if (session != null) {
                    val listener = session.errorListener
                    if (listener != null) {
                        // Tells the session's error listener that its surface needs a reset;
                        // nothing is reported without a listener.
                        listener.onError(session, SessionErrorType.SESSION_ERROR_SURFACE_NEEDS_RESET)
                    }
                }
                UnitValue.INSTANCE
            }
            10 -> {
                ResultChecks.throwOnFailure(result)
                val items = target as List<*>
                // Converts each item with ResultConverter, keeping list order; an empty list gives
                // an empty list.
                val list = ArrayList<Any?>(CollectionMapper.collectionSizeOrDefault(items, 10))
                for (item in items) {
                    list.add(ResultConverter.convert(item as ResultItem))
                }
                list
            }
            11 -> {
                ResultChecks.throwOnFailure(result)
                // Kind 11 starts the use case's camera graph and sets up its surfaces, unless the
                // use case was closed first.
                val useCase = target as CameraUseCase
                // A closed use case only logs at debug level, and the branch still ends with unit.
                if (useCase.closeState.isSet()) {
                    if (DiagnosticsLogger.isLoggable(Log.DEBUG, "CXCP")) {
                        Log.d("CXCP", "UseCaseCamera is closed before starting the CameraGraph, skipping setup.")
                    }
                } else {
                    // graph is read before the binding and state machine are updated. It is the
                    // graph later started and passed to surface setup.
                    val graph = useCase.graphHolder.graph()
                    val holder = useCase.graphHolder
                    // The binding is pointed at the holder's current graph before the state
                    // machine switch.
                    holder.graphBinding.graph = holder.graph()
                    val stateMachine = holder.stateMachine
                    val updatedGraph = holder.graph()
                    // switch the state machine over to the new graph, closing the previous one first
                    synchronized(stateMachine.lock) {
                        if (DiagnosticsLogger.isLoggable(Log.DEBUG, "CXCP")) {
                            Log.d("CXCP", "Camera graph updated from " + stateMachine.graph + " to " + updatedGraph)
                        }
                        // Inside the lock, a machine not yet CLOSED steps through CLOSING to
                        // CLOSED in that order. The new graph is then installed in the CLOSED
                        // state; a machine already CLOSED is just re-pointed.
                        val currentState = stateMachine.state
                        val closed = GraphState.CLOSED
                        if (currentState != closed) {
                            stateMachine.transition(GraphState.CLOSING, null)
                            stateMachine.transition(closed, null)
                        }
                        stateMachine.graph = updatedGraph
                        stateMachine.state = closed
                    }
                    // A graph closed in the meantime is not started. The branch logs and returns
                    // null, skipping surface setup.
                    if (graph.closeState.isSet()) {
                        LogHelper.logWithPrefix(graph, " after calling close()", "Cannot start ")
                        return outcome
                    }
                    // The trace section opened here is ended after the processor starts; begin and
                    // end pair on the same thread.
                    Trace.beginSection(graph.toString() + "#start")
                    Log.i("CXCP", "Starting " + graph)
                    val listeners = graph.listeners
                    Log.d("CXCP", listeners.toString() + " onGraphStarting")
                    // The state flow moves to STARTING first, then each registered listener is
                    // told with its own graph key.
                    listeners.stateFlow.update(GraphLifecycleState.STARTING)
                    for (registered in listeners.registered as List<*>) {
                        val entry = registered as GraphListenerEntry
                        entry.listener.onStateChanged(entry.graphKey(), GraphLifecycleState.STARTING)
                    }
                    val processor = graph.processor
                    // The processor is started while its own lock is held.
                    synchronized(processor.lock) {
                        processor.startLocked()
                    }
                    Trace.endSection()
                    // This stream configuration is handed to the surface setup job below.
                    val streamConfig = useCase.graphHolder.streamConfig.value as Map<*, *>
                    val config = useCase.sessionConfig.value as SessionConfigHolder
                    val session: CaptureSession?
                    if ((config.validation.value as ValidationResult).isValid()) {
                        session = config.session.value as CaptureSession?
                    } else {
                        session = null
                    }
                    if (session != null) {
                        val registeredSurfaces: List<Any?> = Collections.unmodifiableList(session.surfaceRegistry.surfaces)
                        val allSurfaces: Iterable<*> = session.allSurfaces()
                        val iterator = allSurfaces.iterator()
                        // first surface of the session that is not registered yet
                        var candidate: Any? = null
                        do {
                            if (!iterator.hasNext()) {
                                candidate = null
                                break
                            }
                            candidate = iterator.next()
                        } while (registeredSurfaces.contains(candidate as SessionSurface?))
                        val surface = candidate as SessionSurface?
                        if (surface != null) {
                            val stream = CollectionsExt.firstElement(
                                useCase.graphHolder.streamsFor(ListFactory.singletonList(surface))
                            ) as StreamSurface?
                        }
                    }
                    if (DiagnosticsLogger.isLoggable(Log.DEBUG, "CXCP")) {
                        Log.d("CXCP", "Setting up Surfaces with UseCaseSurfaceManager")
                    }
                    // Surface setup runs only when the session configuration validates. Otherwise
                    // an error is logged and no setup starts.
                    if (((useCase.sessionConfig.value as SessionConfigHolder).validation.value as ValidationResult).isValid()) {
                        val manager = useCase.surfaceManager.value as SurfaceManager
                        val sessionConfig = useCase.sessionConfig.value as SessionConfigHolder
                        // These checks make setup one-shot. A manager that is already set up,
                        // already stopped, or holding a pending result throws
                        // IllegalStateException instead of starting again.
                        val awaitable: Awaitable = synchronized(manager.lock) {
                            if (manager.setupResult != null) {
                                throw IllegalStateException("Surfaces should only be set up once!")
                            }
                            if (manager.stopResult != null) {
                                throw IllegalStateException("Surfaces being setup after stopped!")
                            }
                            if (manager.pendingResult != null) {
                                throw IllegalStateException("Check failed.")
                            }
                            val surfaces = sessionConfig.deferrableSurfaces.value as List<*>
                            try {
                                // Use counts on all deferrable surfaces are raised before the
                                // async setup starts.
                                SurfaceUseCounter.incrementAll(surfaces)
                            } catch (error: SurfacesClosedError) {
                                // If the surfaces are already closed, a job is launched with the
                                // config and the error. The block then yields an already-completed
                                // FALSE result and leaves setupResult unset.
                                if (DiagnosticsLogger.isLoggable(Log.WARN, "CXCP")) {
                                    Log.w("CXCP", "Failed to increment DeferrableSurfaces: Surfaces closed")
                                }
                                CoroutineLauncher.launch(
                                    manager.owner.scope, null, null,
                                    IndexedSuspendLambda(sessionConfig, error, null, 19), 3
                                )
                                return@synchronized DeferredFactory.completed(java.lang.Boolean.FALSE)
                            }
                            // Starts setup asynchronously in the manager owner's scope, passing
                            // the config, manager, surfaces, stream config and the started graph.
                            val setup = CoroutineLauncher.async(
                                manager.owner.scope, null, null,
                                SurfaceSetupLambda(sessionConfig, manager, surfaces, streamConfig, graph, null), 3
                            )
                            val pending: Awaitable = setup
                            // A completion callback tied to the surfaces is attached first. The
                            // job is then stored as setupResult, so a later call fails the
                            // once-only check.
                            pending.invokeOnCompletion(IndexedCallback(27, surfaces))
                            manager.setupResult = setup
                            pending
                        }
                        // The async job and the completed FALSE result both get the same
                        // completion handler.
                        awaitable.invokeOnCompletion(SetupCompletionHandler.INSTANCE)
                    } else if (DiagnosticsLogger.isLoggable(Log.ERROR, "CXCP")) {
                        Log.e("CXCP", "Unable to create capture session due to conflicting configurations")
                    }
                }
                // Reached after either the closed-use-case log or the full start and setup path.
                outcome = UnitValue.INSTANCE
                outcome
            }
            else -> {
                ResultChecks.throwOnFailure(result)
                ((target as CallbackHolder).callback as DeferredAction).invoke()
                UnitValue.INSTANCE
            }
        }
    }
}
