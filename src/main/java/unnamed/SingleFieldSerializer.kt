/*
 * Turns a one-property object into a structure of one element, index 0, written by fieldSerializer
 * from what unwrap returns; reading loops over element indices, accepts only index 0, and passes
 * the value to wrap once the structure has ended.
 */
package unnamed

/**
 * Serializer of a class with one property [fieldName], written as `{"fieldName": value}` with
 * [fieldSerializer]; [wrap] builds the instance from the value and [unwrap] reads it back.
 */
class SingleFieldSerializer(
    serialName: String,
    fieldName: String,
    private val fieldSerializer: KSerializer,
    private val wrap: (Any?) -> Any,
    private val unwrap: (Any) -> Any?,
) : KSerializer {
    override val descriptor: SerialDescriptor = BuiltSerialDescriptor(
        serialName,
        DescriptorKind.CLASS,
        1,
        emptyList(),
        DescriptorBuilder(serialName).also { DescriptorBuilder.addElement(it, fieldName, fieldSerializer.descriptor, 12) },
    )

    override fun serialize(encoder: Encoder, value: Any?) {
        val composite = encoder.beginStructure(descriptor)
        // A null value throws here, because unwrap only takes non-null input.
        composite.encodeSerializableElement(descriptor, 0, fieldSerializer, unwrap(value!!))
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Any? {
        val composite = decoder.beginStructure(descriptor)
        var field: Any? = null
        // Tracks presence apart from field, because a decoded field value may itself be null.
        var seen = false
        while (true) {
            val index = composite.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            if (index != 0) throw ConfigDecodeException("Unexpected index $index")
            // If the element repeats, each read overwrites field, so the last one wins.
            field = composite.decodeSerializableElement(descriptor, 0, fieldSerializer)
            seen = true
        }
        composite.endStructure(descriptor)
        // An input with no element, such as {}, arrives here unseen and throws.
        if (!seen) {
            throw ConfigDecodeException("Field '${descriptor.getElementName(0)}' is required for type ${descriptor.serialName}, but it was missing")
        }
        return wrap(field)
    }
}
