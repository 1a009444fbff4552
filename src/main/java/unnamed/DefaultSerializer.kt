package unnamed

/** Keeps its value as the JSON tree read. */
object DefaultSerializer : KSerializer by ValueCodec
