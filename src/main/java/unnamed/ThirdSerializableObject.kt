/*
 * A singleton whose serializer is an ObjectCodec with no elements, built lazily on first request.
 */
package unnamed

object ThirdSerializableObject {
    private val codec by lazy(LazyThreadSafetyMode.PUBLICATION) { ObjectCodec("ThirdSerializableObject", this, emptyArray()) }

    fun serializer(): KSerializer = codec
}
