/*
 * Gives Padding a hand-built serializer whose four int elements follow the order of the names
 * array, so index 0 is top and 3 is trailing; serialize and deserialize both depend on that order.
 */
package unnamed

/** Space around a component, in points, written as {"top", "bottom", "leading", "trailing"}. */
data class Padding(val top: Int, val bottom: Int, val leading: Int, val trailing: Int) {
    companion object {
        private val names = arrayOf("top", "bottom", "leading", "trailing")

        private val codec = object : KSerializer {
            override val descriptor: SerialDescriptor = BuiltSerialDescriptor(
                "com.revenuecat.purchases.paywalls.components.properties.Padding",
                DescriptorKind.CLASS,
                names.size,
                emptyList(),
                DescriptorBuilder("com.revenuecat.purchases.paywalls.components.properties.Padding").also { b -> names.forEach { DescriptorBuilder.addElement(b, it, IntPrimitive.descriptor, 12) } },
            )

            override fun serialize(encoder: Encoder, value: Any?) {
                val p = value as Padding
                val composite = encoder.beginStructure(descriptor)
                // Writes every side, even zeros, at its position in names.
                intArrayOf(p.top, p.bottom, p.leading, p.trailing).forEachIndexed { i, v -> composite.encodeIntElement(i, v, descriptor) }
                composite.endStructure(descriptor)
            }

            override fun deserialize(decoder: Decoder): Any? {
                // Sides missing from the input stay 0: {"top": 8} reads as Padding(8, 0, 0, 0).
                val values = IntArray(names.size)
                val composite = decoder.beginStructure(descriptor)
                while (true) {
                    val index = composite.decodeElementIndex(descriptor)
                    if (index == CompositeDecoder.DECODE_DONE) break
                    // The index from the descriptor picks the slot, so keys may come in any order.
                    values[index] = composite.decodeIntElement(descriptor, index)
                }
                composite.endStructure(descriptor)
                return Padding(values[0], values[1], values[2], values[3])
            }
        }

        /**
         * Returns the same serializer object on each call.
         */
        fun serializer(): KSerializer = codec
    }
}
