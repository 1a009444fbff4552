package unnamed

/** How a structure is written: its opening and closing chars. */
enum class StructureMode(@JvmField val begin: Char, @JvmField val end: Char) {
    OBJ('{', '}'),
    LIST('[', ']'),
    MAP('{', '}'),
    ;

    companion object {
        fun of(descriptor: SerialDescriptor): StructureMode = when (descriptor.kind) {
            DescriptorKind.LIST -> LIST
            DescriptorKind.MAP -> MAP
            else -> OBJ
        }
    }
}
