/*
 * A serializable singleton; its codec is built on the first serializer() call.
 */
package unnamed

object FirstSerializableObject {
    private val codec by lazy(LazyThreadSafetyMode.PUBLICATION) { ObjectCodec("FirstSerializableObject", this, emptyArray()) }

    fun serializer(): KSerializer = codec
}
