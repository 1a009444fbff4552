package unnamed

/** An encoder that writes both single values and the elements of the structure it opened. */
interface StructureEncoder : Encoder, CompositeEncoder
