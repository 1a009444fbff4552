/*
 * Scalars go straight to the sink. A structure encoder collects its elements through put and emits
 * one ArrayNode or ObjectNode at endStructure, so nested values are built bottom-up through
 * chained sinks.
 */
package unnamed

/**
 * Builds a [JsonNode] tree and hands the finished node to [sink]. Kind 1 takes one value (the root
 * or an element), 2 an object, 3 a list, 4 a map whose even elements are keys.
 */
internal class TreeEncoder(
    @JvmField val codec: JsonCodec,
    private val sink: (JsonNode) -> Unit,
    @JvmField val kind: Int,
) : Encoder, CompositeEncoder {
    /**
     * Insertion order is kept, so the object's keys come out in element order.
     */
    private val fields = LinkedHashMap<String, JsonNode>()
    private val items = ArrayList<JsonNode>()
    /**
     * Holds the key read at the last even index until its value arrives at the next odd index.
     */
    private var mapKey: String? = null

    override fun encodeString(value: String) = sink(LiteralNode(value, true))

    override fun encodeInt(value: Int) = sink(LiteralNode(value.toString(), false))

    override fun encodeNull() = sink(NullNode)

    override fun encodeNode(node: JsonNode) = sink(node)

    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder {
        val kind = when (descriptor.kind) {
            DescriptorKind.LIST -> 3
            DescriptorKind.MAP -> 4
            else -> 2
        }
        // The child shares this encoder's sink, so the finished structure lands wherever this
        // value was going.
        return TreeEncoder(codec, sink, kind)
    }

    private fun put(descriptor: SerialDescriptor, index: Int, node: JsonNode) {
        when (kind) {
            3 -> items.add(node)
            // Map elements alternate key and value: index 2 sets key b, then the node at index 3
            // is stored under b; a key that is not primitive throws.
            4 -> if (index % 2 == 0) {
                mapKey = (node as? PrimitiveNode)?.content
                    ?: throw ConfigDecodeException("Value of type '${descriptor.serialName}' can't be used as a JSON map key")
            } else {
                fields[mapKey!!] = node
            }
            else -> if (node != NullNode || codec.configuration.explicitNulls) {
                fields[descriptor.getElementName(index)] = node
            }
        }
    }

    override fun encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor) =
        put(descriptor, index, LiteralNode(value.toString(), false))

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) =
        put(descriptor, index, LiteralNode(value, true))

    override fun encodeSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: KSerializer, value: Any?) =
        TreeEncoder(codec, { put(descriptor, index, it) }, 1).encode(serializer, value)

    /**
     * Lists become an ArrayNode, and objects and maps both become an ObjectNode of the collected
     * fields.
     */
    override fun endStructure(descriptor: SerialDescriptor) = sink(if (kind == 3) ArrayNode(items) else ObjectNode(fields))
}
