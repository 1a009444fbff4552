package unnamed

/** What a descriptor describes; PRIMITIVE descriptors carry their own [PrimitiveKind]. */
enum class DescriptorKind {
    CLASS,
    OBJECT,
    ENUM,
    LIST,
    MAP,
    PRIMITIVE,
    JSON,
}
