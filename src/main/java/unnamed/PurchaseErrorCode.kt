/*
 * The codes a PurchaseError can carry: an unknown failure or a cancelled purchase.
 */
package unnamed

enum class PurchaseErrorCode {
    UnknownError,
    PurchaseCancelledError,
}
