package unnamed

/** A product the store could not give, with its status code (2, 3, 4 or another). */
class UnavailableProduct(
    val productId: String,
    val productType: String,
    val statusCode: Int,
    val serializedDocId: String?,
)
