package unnamed

/** Told of the data a store request returned. */
interface ReceiveListener {
    fun onReceived(data: ReceivedData)
}
