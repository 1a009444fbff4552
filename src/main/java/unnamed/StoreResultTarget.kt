package unnamed

/** Gets the data a store request returned, or its error. */
interface StoreResultTarget {
    fun deliver(data: ReceivedData)

    fun fail(error: StoreError)
}
