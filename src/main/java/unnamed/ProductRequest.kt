package unnamed

/** A pending product-data request: the SKUs asked for and where its error goes. */
class ProductRequest(val skus: List<String>, val onError: (StoreError) -> Unit)
