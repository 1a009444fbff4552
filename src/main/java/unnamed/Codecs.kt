/*
 * Hands back the given serializer wrapped in a new WrappingSerializer.
 */
package unnamed

object Codecs {
    @JvmStatic
    fun nullable(serializer: KSerializer): KSerializer = WrappingSerializer(serializer)
}
