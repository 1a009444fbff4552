/*
 * Decodes an array node element by element, in order.
 */
package unnamed

/** Walks the items of an array in order. */
internal class ArrayNodeDecoder(codec: JsonCodec, @JvmField val array: ArrayNode) : TreeDecoder(codec, array, null) {
    private var next = 0

    /**
     * Returns indices 0, 1, … up to size−1, then DECODE_DONE. An empty array is done at once.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int =
        if (next < array.content.size) next++ else CompositeDecoder.DECODE_DONE

    override fun elementNode(descriptor: SerialDescriptor, index: Int): JsonNode = array.content[index]
}
