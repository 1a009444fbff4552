package unnamed

/** Makes [serializer] accept null: null is written and read as JSON null. */
class WrappingSerializer(@JvmField val serializer: KSerializer) : KSerializer {
    override val descriptor: SerialDescriptor = object : SerialDescriptor by serializer.descriptor {
        override val isNullable: Boolean get() = true
    }

    override fun serialize(encoder: Encoder, value: Any?) {
        if (value == null) encoder.encodeNull() else encoder.encode(serializer, value)
    }

    override fun deserialize(decoder: Decoder): Any? =
        if (decoder.decodeNotNullMark()) decoder.decode(serializer) else null
}
