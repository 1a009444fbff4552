package unnamed

/** Keeps an offer as the JSON tree read. */
object OfferSerializer : SerialCodec, KSerializer by ValueCodec
