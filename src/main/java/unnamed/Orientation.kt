/*
 * Two layout directions; serializer() returns one serializer, made once, that uses the serial
 * names "horizontal" and "vertical".
 */
package unnamed

enum class Orientation {
    HORIZONTAL,
    VERTICAL;

    companion object {
        private val codec = EnumSerializerFactory.createEnumSerializer("com.revenuecat.purchases.paywalls.components.properties.Orientation", values(), arrayOf("horizontal", "vertical"), arrayOfNulls(values().size))

        fun serializer(): KSerializer = codec
    }
}
