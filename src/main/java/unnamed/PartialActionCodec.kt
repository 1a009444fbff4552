package unnamed

/** Keeps its value as the JSON tree read. */
object PartialActionCodec : KSerializer by ValueCodec
