package unnamed

/** Keeps a product as the JSON tree read. */
object ProductSerializer : SerialCodec, KSerializer by ValueCodec
