package unnamed

/**
 * Walks an object. Kind [TreeDecoder.MAP_KIND] reads it as a map (even indices are the keys, odd
 * ones their values); any other kind (12 for classes) reads the properties the descriptor names,
 * in descriptor order, and rejects unknown keys unless the codec ignores them.
 */
internal class ObjectNodeDecoder(
    codec: JsonCodec,
    @JvmField val obj: ObjectNode,
    discriminator: String?,
    @JvmField val kind: Int,
) : TreeDecoder(codec, obj, discriminator) {
    private val keys = obj.content.keys.toList()
    private var next = 0

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        if (kind == MAP_KIND) {
            return if (next < keys.size * 2) next++ else CompositeDecoder.DECODE_DONE
        }
        while (next < descriptor.elementsCount) {
            val index = next++
            if (descriptor.getElementName(index) in obj.content) {
                return index
            }
        }
        return CompositeDecoder.DECODE_DONE
    }

    override fun elementNode(descriptor: SerialDescriptor, index: Int): JsonNode {
        if (kind == MAP_KIND) {
            val key = keys[index / 2]
            return if (index % 2 == 0) LiteralNode(key, true) else obj.content.getValue(key)
        }
        val name = descriptor.getElementName(index)
        return obj.content[name] ?: throw ConfigDecodeException("Field '$name' is required for type ${descriptor.serialName}, but it was missing")
    }

    override fun endStructure(descriptor: SerialDescriptor) {
        if (kind == MAP_KIND || codec.configuration.ignoreUnknownKeys) {
            return
        }
        val names = codec.buffers.getOrPut(descriptor) { (0 until descriptor.elementsCount).map(descriptor::getElementName).toSet() }
        for (key in keys) {
            if (key !in names && key != discriminator) {
                throw ConfigDecodeException("Encountered an unknown key '$key' in ${descriptor.serialName}")
            }
        }
    }
}
