/*
 * A serializable singleton; its codec is built on the first serializer() call.
 */
package unnamed

object FourthSerializableObject {
    private val codec by lazy(LazyThreadSafetyMode.PUBLICATION) { ObjectCodec("FourthSerializableObject", this, emptyArray()) }

    fun serializer(): KSerializer = codec
}
