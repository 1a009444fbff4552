/*
 * A remote config with a version and a map of JSON values by key; its companion is the serializer,
 * written by hand. serialize and deserialize use element indices 0 and 1, in the order the
 * descriptor declares version and values. The values map goes through a MapCodec with StringCodec
 * keys and ValueCodec values.
 */
package unnamed

/** The remote config: its [version] and its [values] by key. Missing elements read as 0 and empty. */
data class RemoteConfig(@JvmField val version: Int, @JvmField val values: Map<String, JsonNode>) {
    companion object : KSerializer {
        private val valuesCodec = MapCodec(StringCodec, ValueCodec)

        override val descriptor: SerialDescriptor = BuiltSerialDescriptor(
            "RemoteConfig",
            DescriptorKind.CLASS,
            2,
            emptyList(),
            DescriptorBuilder("RemoteConfig").also {
                DescriptorBuilder.addElement(it, "version", IntPrimitive.DESCRIPTOR, 12)
                DescriptorBuilder.addElement(it, "values", valuesCodec.descriptor, 12)
            },
        )

        fun serializer(): KSerializer = this

        override fun serialize(encoder: Encoder, value: Any?) {
            val config = value as RemoteConfig
            // Both elements are always written, version first, even when values is empty.
            val composite = encoder.beginStructure(descriptor)
            composite.encodeIntElement(0, config.version, descriptor)
            composite.encodeSerializableElement(descriptor, 1, valuesCodec, config.values)
            composite.endStructure(descriptor)
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): Any? {
            val composite = decoder.beginStructure(descriptor)
            var version = 0
            var values: Map<String, JsonNode> = emptyMap()
            while (true) {
                // Elements may arrive in any order. An element that appears twice keeps its later
                // value, and any index other than 0 or 1 throws ConfigDecodeException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> version = composite.decodeIntElement(descriptor, 0)
                    1 -> values = composite.decodeSerializableElement(descriptor, 1, valuesCodec) as Map<String, JsonNode>
                    else -> throw ConfigDecodeException("Unexpected index $index")
                }
            }
            composite.endStructure(descriptor)
            return RemoteConfig(version, values)
        }
    }
}
