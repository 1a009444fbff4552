package unnamed

/** Receives one value; structures are written through the [CompositeEncoder] from [beginStructure]. */
interface Encoder {
    fun encodeString(value: String)

    fun encodeInt(value: Int)

    fun encodeNull()

    fun encodeNode(node: JsonNode)

    /** Writes the enum constant at [index] by its element name in [descriptor]. */
    fun encodeEnum(descriptor: SerialDescriptor, index: Int) = encodeString(descriptor.getElementName(index))

    fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder

    fun encode(serializer: KSerializer, value: Any?) = serializer.serialize(this, value)
}
