package unnamed

/** A pending user-data request and where its error goes. */
class UserDataRequest(val onError: (StoreError) -> Unit)
