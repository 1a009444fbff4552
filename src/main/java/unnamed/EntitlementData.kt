package unnamed

import java.util.Date

/** One entitlement of a customer and where it came from. */
class EntitlementData(
    val identifier: String,
    val isActive: Boolean,
    val willRenew: Boolean,
    val latestPurchaseDate: Date,
    val originalPurchaseDate: Date,
    val expirationDate: Date?,
    val productIdentifier: String,
    val isSandbox: Boolean,
    val ownershipType: OwnershipType,
)
