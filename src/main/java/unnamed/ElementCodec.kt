package unnamed

/** Keeps its value as the JSON tree read. */
class ElementCodec : KSerializer by ValueCodec
