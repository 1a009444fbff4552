/*
 * Nine alignments, each serialized by the lowercase name at the same index. For example,
 * TOP_LEADING is written as "top_leading" and read back from it. serializer() always returns the
 * one shared codec.
 */
package unnamed

enum class Alignment {
    CENTER,
    LEADING,
    TRAILING,
    TOP,
    BOTTOM,
    TOP_LEADING,
    TOP_TRAILING,
    BOTTOM_LEADING,
    BOTTOM_TRAILING;

    companion object {
        private val codec = EnumSerializerFactory.createEnumSerializer("com.revenuecat.purchases.paywalls.components.properties.Alignment", values(), arrayOf("center", "leading", "trailing", "top", "bottom", "top_leading", "top_trailing", "bottom_leading", "bottom_trailing"), arrayOfNulls(values().size))

        fun serializer(): KSerializer = codec
    }
}
