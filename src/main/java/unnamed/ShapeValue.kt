/*
 * Shapes encode as a one-field object whose "type" string picks the shape.
 */
package unnamed

/** A component's shape, written as {"type": "pill"} or {"type": "rectangle"}. */
sealed class ShapeValue {
    object Rectangle : ShapeValue()

    companion object {
        /**
         * Decoding maps "pill" to PillShape and "rectangle" to Rectangle, and throws on any other
         * text; encoding writes "rectangle" for anything that is not PillShape.
         */
        private val codec = SingleFieldSerializer(
            "com.revenuecat.purchases.paywalls.components.properties.Shape",
            "type",
            StringCodec,
            { if (it == "pill") PillShape else if (it == "rectangle") Rectangle else throw ConfigDecodeException("Unknown shape type $it") },
            { if (it === PillShape) "pill" else "rectangle" },
        )

        fun serializer(): KSerializer = codec
    }
}
