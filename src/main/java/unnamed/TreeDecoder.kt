/*
 * Decodes a JsonNode tree for the serializer calls. Scalar reads check the node's shape and
 * content, and beginStructure opens an array or object decoder over the same node. Element reads
 * fetch each element's node through elementNode and decode it through codec.decodeElement.
 * Failures surface as ConfigDecodeException, whose text names what was expected and, through
 * kindOf, what was found.
 */
package unnamed

/** Reads values from a [JsonNode] tree; subclasses walk the elements of an object or array. */
internal abstract class TreeDecoder(
    @JvmField val codec: JsonCodec,
    @JvmField val node: JsonNode,
    /** Key naming a polymorphic subtype, skipped by the unknown-key check. */
    @JvmField val discriminator: String?,
) : Decoder, CompositeDecoder {
    /**
     * Scalar reads need a PrimitiveNode, so an object node given to decodeString fails with
     * "Expected a string, but had an object".
     */
    private fun primitive(expected: String): PrimitiveNode =
        node as? PrimitiveNode ?: throw ConfigDecodeException("Expected a $expected, but had ${kindOf(node)}")

    override fun decodeString(): String {
        val value = primitive("string")
        // Only a quoted literal passes: an unquoted 42 or the null node throws here, though both
        // passed the primitive check.
        if (value !is LiteralNode || !value.isString) {
            throw ConfigDecodeException("Expected a quoted string, but had '${value.content}'")
        }
        return value.content
    }

    /**
     * Parses the node's text whether quoted or not, so "12" yields 12, while "1.5" or the
     * out-of-range "3000000000" fails in toInt.
     */
    override fun decodeInt(): Int = parse("int") { it.toInt() }

    private fun <T> parse(type: String, read: (String) -> T): T {
        val value = primitive(type)
        // Null is caught before parsing, so the message says null instead of reporting a parse
        // failure of its text.
        if (value === NullNode) {
            throw ConfigDecodeException("Expected a $type, but had null")
        }
        try {
            return read(value.content)
        } catch (e: NumberFormatException) {
            // The NumberFormatException becomes a ConfigDecodeException, so callers see one
            // exception type for bad input.
            throw ConfigDecodeException("Failed to parse type '$type' for input '${value.content}'")
        }
    }

    /**
     * False only for the null node; WrappingSerializer checks this before decoding its inner
     * serializer.
     */
    override fun decodeNotNullMark(): Boolean = node !== NullNode

    /**
     * Hands back the node itself unread; ValueCodec reads whole JSON values this way.
     */
    override fun decodeNode(): JsonNode = node

    /**
     * The node must already have the descriptor's shape, so a list descriptor over an object node
     * throws through mismatch; every kind other than LIST and MAP gets an object decoder with 12
     * in place of MAP_KIND.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = when (descriptor.kind) {
        DescriptorKind.LIST -> ArrayNodeDecoder(codec, node as? ArrayNode ?: mismatch(descriptor, "an array"))
        DescriptorKind.MAP -> ObjectNodeDecoder(codec, node as? ObjectNode ?: mismatch(descriptor, "an object"), discriminator, MAP_KIND)
        else -> ObjectNodeDecoder(codec, node as? ObjectNode ?: mismatch(descriptor, "an object"), discriminator, 12)
    }

    private fun mismatch(descriptor: SerialDescriptor, expected: String): Nothing =
        throw ConfigDecodeException("Expected $expected for ${descriptor.serialName}, but had ${kindOf(node)}")

    /** Node of element [index] of the structure this decoder walks. */
    protected open fun elementNode(descriptor: SerialDescriptor, index: Int): JsonNode =
        throw ConfigDecodeException("A primitive has no elements")

    /**
     * Reports no elements at once, so a structure walked by this base class ends without calling
     * elementNode, which would throw.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int = CompositeDecoder.DECODE_DONE

    /**
     * Each element is decoded from its own node by the codec and then cast to the type this method
     * returns.
     */
    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String =
        codec.decodeElement(StringCodec, elementNode(descriptor, index)) as String

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int =
        codec.decodeElement(IntPrimitive, elementNode(descriptor, index)) as Int

    override fun decodeSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: KSerializer): Any? =
        codec.decodeElement(deserializer, elementNode(descriptor, index))

    /**
     * There is nothing to finish, because the whole node was given at construction.
     */
    override fun endStructure(descriptor: SerialDescriptor) {}

    companion object {
        const val MAP_KIND = 1

        /**
         * Describes a node for error messages; a literal appears as its content in quotes, such as
         * '42'.
         */
        fun kindOf(node: JsonNode): String = when (node) {
            is ObjectNode -> "an object"
            is ArrayNode -> "an array"
            NullNode -> "null"
            is LiteralNode -> "'${node.content}'"
        }
    }
}
