package unnamed

/** Reads the elements of one structure; [decodeElementIndex] gives the next index or -1 at the end. */
interface CompositeDecoder {
    fun decodeElementIndex(descriptor: SerialDescriptor): Int

    fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String

    fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int

    fun decodeSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: KSerializer): Any?

    fun endStructure(descriptor: SerialDescriptor)

    companion object {
        const val DECODE_DONE = -1
    }
}
