/*
 * A singleton whose serializer is an object codec, built once on first request.
 */
package unnamed

object SecondSerializableObject {
    private val codec by lazy(LazyThreadSafetyMode.PUBLICATION) { ObjectCodec("SecondSerializableObject", this, emptyArray()) }

    fun serializer(): KSerializer = codec
}
