/*
 * A descriptor for a single primitive value. PrimitiveDescriptors.create checks the name before
 * building one.
 */
package unnamed

/** Descriptor of a value written as one JSON primitive. */
class PrimitiveDescriptor(
    override val serialName: String,
    @JvmField val primitiveKind: PrimitiveKind,
) : SerialDescriptor {
    override val kind: DescriptorKind get() = DescriptorKind.PRIMITIVE
    override val elementsCount: Int get() = 0

    /**
     * Any index throws, consistent with elementsCount being 0.
     */
    override fun getElementName(index: Int): String = throw IndexOutOfBoundsException("Primitive descriptor $serialName has no elements")

    /**
     * Every name is reported as unknown, since there are no elements to match.
     */
    override fun getElementIndex(name: String): Int = SerialDescriptor.UNKNOWN_NAME

    override fun toString(): String = "PrimitiveDescriptor($serialName)"
}
