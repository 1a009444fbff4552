package unnamed

/** Keeps its value as the JSON tree read. */
object PartialContentCodec : KSerializer by ValueCodec
