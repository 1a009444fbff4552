package unnamed

import java.util.Date

/** A purchase that is not a subscription. */
class TransactionData(
    val transactionIdentifier: String,
    val productIdentifier: String,
    val purchaseDate: Date,
)
