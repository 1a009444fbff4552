package unnamed

import com.amazon.device.iap.model.RequestId

/** The product-data requests still waiting for the store, by request id; guarded by this handler. */
class ProductDataHandler {
    val pendingRequests: MutableMap<RequestId, ProductRequest> = HashMap()
}
