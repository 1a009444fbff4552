package unnamed

/** Keeps its value as the JSON tree read. */
object RowCodec : KSerializer by ValueCodec
