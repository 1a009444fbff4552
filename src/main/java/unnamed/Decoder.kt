package unnamed

/** Gives one value; structures are read through the [CompositeDecoder] from [beginStructure]. */
interface Decoder {
    fun decodeString(): String

    fun decodeInt(): Int

    /** False when the value is null. */
    fun decodeNotNullMark(): Boolean

    fun decodeNode(): JsonNode

    /** Index of the enum constant whose element name in [descriptor] is read. */
    fun decodeEnum(descriptor: SerialDescriptor): Int {
        val name = decodeString()
        val index = descriptor.getElementIndex(name)
        if (index == SerialDescriptor.UNKNOWN_NAME) {
            throw ConfigDecodeException("${descriptor.serialName} does not contain element with name '$name'")
        }
        return index
    }

    fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder

    fun decode(deserializer: KSerializer): Any? = deserializer.deserialize(this)
}
