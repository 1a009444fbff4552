/*
 * Serializes strings by passing them straight to the encoder and decoder, under the String
 * primitive descriptor.
 */
package unnamed

/** Serializer of String values. */
object StringCodec : KSerializer {
    override val descriptor: SerialDescriptor get() = StringPrimitive.DESCRIPTOR

    override fun serialize(encoder: Encoder, value: Any?) = encoder.encodeString(value as String)

    override fun deserialize(decoder: Decoder): Any? = decoder.decodeString()
}
