/*
 * Holds one subscription product's state for a customer as read-only properties. Only
 * productIdentifier, purchaseDate, store, ownershipType and periodType are non-null; every other
 * field may be absent. Store names where the product was bought, and PeriodType names the kind of
 * period it is in.
 */
package unnamed

import android.net.Uri
import java.util.Date

/** The state of one subscription product of a customer. */
class SubscriptionData(
    val productIdentifier: String,
    val purchaseDate: Date,
    val originalPurchaseDate: Date?,
    val expiresDate: Date?,
    val store: Store,
    val unsubscribeDetectedAt: Date?,
    val isSandbox: Boolean?,
    val billingIssuesDetectedAt: Date?,
    val gracePeriodExpiresDate: Date?,
    val ownershipType: OwnershipType,
    val periodType: PeriodType,
    val refundedAt: Date?,
    val storeTransactionId: String?,
    val isActive: Boolean?,
    val willRenew: Boolean?,
    val autoResumeDate: Date?,
    val displayName: String?,
    val managementUrl: Uri?,
    val productPlanIdentifier: String?,
) {
    enum class Store { APP_STORE, MAC_APP_STORE, PLAY_STORE, STRIPE, PROMOTIONAL, UNKNOWN_STORE, AMAZON }

    enum class PeriodType { NORMAL, INTRO, TRIAL, PREPAID }
}
