package unnamed

/** Keeps its value as the JSON tree read. */
object LayerCodec : KSerializer by ValueCodec
