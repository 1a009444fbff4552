/*
 * Writes a map as alternating key and value elements and reads it back into a LinkedHashMap, so
 * entry order is kept both ways. Each direction opens one structure and closes it after the last
 * entry.
 */
package unnamed

/** Serializer of a map, written as a JSON object; elements alternate key and value. */
class MapCodec(@JvmField val key: KSerializer, @JvmField val value: KSerializer) : KSerializer {
    override val descriptor: SerialDescriptor = BuiltSerialDescriptor(
        "kotlin.collections.LinkedHashMap",
        DescriptorKind.MAP,
        2,
        emptyList(),
        DescriptorBuilder("kotlin.collections.LinkedHashMap").also {
            DescriptorBuilder.addElement(it, "key", key.descriptor, 12)
            DescriptorBuilder.addElement(it, "value", value.descriptor, 12)
        },
    )

    override fun serialize(encoder: Encoder, value: Any?) {
        val composite = encoder.beginStructure(descriptor)
        // Indices run on across entries: for {a=1, b=2}, a goes at 0, 1 at 1, b at 2 and 2 at 3.
        var index = 0
        for ((k, v) in value as Map<*, *>) {
            composite.encodeSerializableElement(descriptor, index++, key, k)
            // this.value is the value serializer; the bare name value here is the map being
            // written.
            composite.encodeSerializableElement(descriptor, index++, this.value, v)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Any? {
        val result = LinkedHashMap<Any?, Any?>()
        val composite = decoder.beginStructure(descriptor)
        while (true) {
            val index = composite.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            val k = composite.decodeSerializableElement(descriptor, index, key)
            // A key's value must come next, at the key's index plus one; a decoder that yields a
            // key at 2 and then 4 fails here.
            val valueIndex = composite.decodeElementIndex(descriptor)
            if (valueIndex != index + 1) {
                throw ConfigDecodeException("Value must follow key in a map, index for key: $index, returned index for value: $valueIndex")
            }
            // A repeated key overwrites the earlier value and keeps its first position; input with
            // no elements gives an empty map.
            result[k] = composite.decodeSerializableElement(descriptor, valueIndex, value)
        }
        composite.endStructure(descriptor)
        return result
    }
}
