/*
 * Answers lookups both ways: index to name through an array, name to index through a map, both
 * built once when constructed.
 */
package unnamed

/** Descriptor made from a [DescriptorBuilder]: element names by index. */
class BuiltSerialDescriptor(
    override val serialName: String,
    override val kind: DescriptorKind,
    override val elementsCount: Int,
    @JvmField val typeParameters: List<SerialDescriptor>,
    builder: DescriptorBuilder,
) : SerialDescriptor {
    private val names: Array<String> = builder.elements.toTypedArray()
    /**
     * If the builder holds a name twice, associate keeps the later pair, so that name maps to its
     * last index.
     */
    private val indices: Map<String, Int> = names.withIndex().associate { it.value to it.index }

    /**
     * An index outside 0 until names.size throws ArrayIndexOutOfBoundsException.
     */
    override fun getElementName(index: Int): String = names[index]

    /**
     * An unknown name gives UNKNOWN_NAME instead of throwing.
     */
    override fun getElementIndex(name: String): Int = indices[name] ?: SerialDescriptor.UNKNOWN_NAME

    override fun toString(): String = names.joinToString(", ", "$serialName(", ")")
}
