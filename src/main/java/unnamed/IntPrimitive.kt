/*
 * Writes and reads Int values as a primitive, under the descriptor named kotlin.Int.
 */
package unnamed

/** Serializer of Int values. */
object IntPrimitive : KSerializer {
    @JvmField
    val DESCRIPTOR = PrimitiveDescriptor("kotlin.Int", PrimitiveKind.INT)

    override val descriptor: SerialDescriptor get() = DESCRIPTOR

    /**
     * A value that is null or not an Int fails the cast.
     */
    override fun serialize(encoder: Encoder, value: Any?) = encoder.encodeInt(value as Int)

    override fun deserialize(decoder: Decoder): Any? = decoder.decodeInt()
}
