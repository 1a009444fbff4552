package unnamed

enum class PurchaseErrorCode {
    UnknownError,
    PurchaseCancelledError,
    StoreProblemError,
    PurchaseNotAllowedError,
    PurchaseInvalidError,
    ProductNotAvailableForPurchaseError,
    NetworkError,
}
