package unnamed

// Where the entries of a repository come from.
class EntrySettings(@JvmField val sourceId: Any?)
