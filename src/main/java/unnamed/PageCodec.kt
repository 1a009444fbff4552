package unnamed

/** Keeps its value as the JSON tree read. */
object PageCodec : KSerializer by ValueCodec
