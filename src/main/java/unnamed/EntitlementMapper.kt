/*
 * Turns an entitlement into an ordered map of plain values, with each date given both as formatted
 * text and as epoch milliseconds.
 */
package unnamed

object EntitlementMapper {
    /** The entitlement as a map, dates both as text and as millis (null when absent). */
    fun toMap(entitlement: EntitlementData): Map<String, Any?> {
        // Read once so both expiration entries agree; a null date makes both entries null rather
        // than omitting them.
        val expiration = entitlement.expirationDate
        // linkedMapOf keeps the keys in the order written here.
        return linkedMapOf(
            "identifier" to entitlement.identifier,
            "isActive" to entitlement.isActive,
            "willRenew" to entitlement.willRenew,
            "latestPurchaseDate" to DateFormatter.format(entitlement.latestPurchaseDate),
            "latestPurchaseDateMillis" to entitlement.latestPurchaseDate.time,
            "originalPurchaseDate" to DateFormatter.format(entitlement.originalPurchaseDate),
            "originalPurchaseDateMillis" to entitlement.originalPurchaseDate.time,
            "expirationDate" to expiration?.let { DateFormatter.format(it) },
            "expirationDateMillis" to expiration?.time,
            "productIdentifier" to entitlement.productIdentifier,
            "isSandbox" to entitlement.isSandbox,
            "ownershipType" to entitlement.ownershipType.name,
        )
    }
}
