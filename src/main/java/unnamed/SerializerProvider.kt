package unnamed

/** Supplies the serializer of the type that owns it. */
interface SerializerProvider {
    fun serializer(): KSerializer
}
