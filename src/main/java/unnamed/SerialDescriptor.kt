package unnamed

/** Shape of a serialized value: its name, kind and named elements. */
interface SerialDescriptor {
    val serialName: String
    val kind: DescriptorKind
    val elementsCount: Int
    val isNullable: Boolean get() = false

    fun getElementName(index: Int): String

    /** Index of the element with this name, or [UNKNOWN_NAME]. */
    fun getElementIndex(name: String): Int

    companion object {
        const val UNKNOWN_NAME = -3
    }
}
