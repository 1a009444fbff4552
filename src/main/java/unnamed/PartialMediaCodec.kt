package unnamed

/** Keeps its value as the JSON tree read. */
object PartialMediaCodec : KSerializer by ValueCodec
