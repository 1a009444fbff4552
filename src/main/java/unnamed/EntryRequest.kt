package unnamed

// A request for entries, identified by its id.
class EntryRequest(@JvmField val id: Any?)
