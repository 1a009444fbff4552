package unnamed

/** A serializer handed out by a holder as its shared codec. */
interface SerialCodec : KSerializer
