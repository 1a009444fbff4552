package unnamed

import android.net.Uri
import java.util.Date

/**
 * What the store knows of a customer. The costlier values are lazy, as the map conversion reads
 * them through value.
 */
class CustomerInfoData(
    val entitlements: Entitlements,
    val activeSubscriptions: Lazy<Set<String>>,
    val allPurchasedProductIdentifiers: Lazy<Set<String>>,
    val latestExpirationDate: Lazy<Date?>,
    val allExpirationDates: Map<String, Date?>,
    val allPurchaseDates: Map<String, Date?>,
    val requestDate: Date,
    val firstSeen: Date,
    val originalAppUserId: String,
    val managementUrl: Uri?,
    val originalPurchaseDate: Date?,
    val nonSubscriptionTransactions: Lazy<List<TransactionData>>,
    val subscriptionsByProductIdentifier: Lazy<Map<String, SubscriptionData>>,
) {
    enum class Verification { NOT_REQUESTED, VERIFIED, FAILED, VERIFIED_ON_DEVICE }

    class Entitlements(
        val all: Map<String, EntitlementData>,
        val active: Map<String, EntitlementData>,
        val verification: Verification,
    )
}
