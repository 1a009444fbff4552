package unnamed

/** Told when a store request failed. */
interface ErrorListener {
    fun onStoreError(error: StoreError)
}
