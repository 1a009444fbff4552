package unnamed

/** Writes the elements of one structure by index, then [endStructure] closes it. */
interface CompositeEncoder {
    fun encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor)

    fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)

    fun encodeSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: KSerializer, value: Any?)

    fun endStructure(descriptor: SerialDescriptor)
}
