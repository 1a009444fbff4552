/*
 * Holds the String primitive descriptor that StringCodec reports.
 */
package unnamed

object StringPrimitive {
    @JvmField
    val DESCRIPTOR = PrimitiveDescriptor("kotlin.String", PrimitiveKind.STRING)
}
