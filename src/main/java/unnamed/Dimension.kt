/*
 * Layout dimensions with one shared serializer.
 */
package unnamed

enum class Dimension {
    VERTICAL,
    HORIZONTAL,
    ZLAYER;

    companion object {
        /**
         * Constants are written as their lowercase names, matched by position: HORIZONTAL becomes
         * "horizontal".
         */
        private val codec = EnumSerializerFactory.createEnumSerializer("com.revenuecat.purchases.paywalls.components.properties.Dimension", values(), arrayOf("vertical", "horizontal", "zlayer"), arrayOfNulls(values().size))

        fun serializer(): KSerializer = codec
    }
}
