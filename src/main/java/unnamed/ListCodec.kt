/*
 * Writes each list item as an indexed element through the one element serializer, and reads
 * elements back until the decoder returns DECODE_DONE, collecting them into a new ArrayList.
 */
package unnamed

/** Serializer of a list, written as a JSON array of elements. */
class ListCodec(@JvmField val element: KSerializer) : KSerializer {
    override val descriptor: SerialDescriptor = BuiltSerialDescriptor(
        "kotlin.collections.ArrayList",
        DescriptorKind.LIST,
        1,
        emptyList(),
        DescriptorBuilder("kotlin.collections.ArrayList").also { DescriptorBuilder.addElement(it, "0", element.descriptor, 12) },
    )

    override fun serialize(encoder: Encoder, value: Any?) {
        val composite = encoder.beginStructure(descriptor)
        (value as List<*>).forEachIndexed { i, item -> composite.encodeSerializableElement(descriptor, i, element, item) }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Any? {
        val result = ArrayList<Any?>()
        val composite = decoder.beginStructure(descriptor)
        while (true) {
            // The decoder chooses each index, which is only passed back and not used for
            // placement: items are appended in the order they are read.
            val index = composite.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            result.add(composite.decodeSerializableElement(descriptor, index, element))
        }
        composite.endStructure(descriptor)
        return result
    }
}
