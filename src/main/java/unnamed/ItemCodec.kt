package unnamed

/** Keeps its value as the JSON tree read. */
object ItemCodec : KSerializer by ValueCodec
