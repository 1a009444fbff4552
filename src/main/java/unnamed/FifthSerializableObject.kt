/*
 * A serializable singleton; its codec is built on the first serializer() call.
 */
package unnamed

object FifthSerializableObject {
    private val codec by lazy(LazyThreadSafetyMode.PUBLICATION) { ObjectCodec("FifthSerializableObject", this, emptyArray()) }

    fun serializer(): KSerializer = codec
}
