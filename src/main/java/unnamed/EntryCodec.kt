package unnamed

/** Keeps its value as the JSON tree read. */
object EntryCodec : KSerializer by ValueCodec
