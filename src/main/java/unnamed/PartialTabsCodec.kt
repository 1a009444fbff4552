package unnamed

/** Keeps its value as the JSON tree read. */
object PartialTabsCodec : KSerializer by ValueCodec
