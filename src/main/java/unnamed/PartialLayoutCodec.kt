package unnamed

/** Keeps its value as the JSON tree read. */
object PartialLayoutCodec : KSerializer by ValueCodec
