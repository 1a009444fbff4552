package unnamed

/** A failed purchase step: what went wrong and the store's message. */
class PurchaseError(val code: PurchaseErrorCode, val message: String?) {
    override fun toString(): String = "PurchaseError(code=$code, message=$message)"
}
