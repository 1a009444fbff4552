package unnamed

/** Writes a value through an [Encoder] and reads it back through a [Decoder], as its [descriptor] lays out. */
interface KSerializer {
    val descriptor: SerialDescriptor

    fun serialize(encoder: Encoder, value: Any?)

    fun deserialize(decoder: Decoder): Any?
}
