package unnamed

// Told the entries a request received.
interface EntriesListener {
    fun onEntriesReceived(request: EntryRequest, list: List<*>)
}
