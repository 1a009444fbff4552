package unnamed

import com.amazon.device.iap.model.RequestId

/** The user-data requests still waiting for the store, by request id; guarded by this handler. */
class UserDataHandler {
    val pendingRequests: MutableMap<RequestId, UserDataRequest> = HashMap()
}
