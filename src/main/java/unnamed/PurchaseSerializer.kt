package unnamed

/** Keeps a purchase as the JSON tree read. */
object PurchaseSerializer : SerialCodec, KSerializer by ValueCodec
