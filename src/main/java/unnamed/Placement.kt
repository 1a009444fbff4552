/*
 * Edge placements, serialized as lowercase strings.
 */
package unnamed

enum class Placement {
    TOP,
    BOTTOM,
    LEADING,
    TRAILING;

    companion object {
        /**
         * Names are matched to values() by position, so TOP becomes "top" and TRAILING becomes
         * "trailing". Reordering the constants requires reordering this array.
         */
        private val codec = EnumSerializerFactory.createEnumSerializer("com.revenuecat.purchases.paywalls.components.properties.Placement", values(), arrayOf("top", "bottom", "leading", "trailing"), arrayOfNulls(values().size))

        fun serializer(): KSerializer = codec
    }
}
