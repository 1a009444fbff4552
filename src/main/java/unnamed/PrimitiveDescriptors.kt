/*
 * A factory that checks the serial name before making a PrimitiveDescriptor.
 */
package unnamed

object PrimitiveDescriptors {
    @JvmStatic
    fun create(serialName: String, kind: PrimitiveKind): PrimitiveDescriptor {
        // Names that StringUtil.isBlank reports as blank are rejected; the kind is not checked.
        if (StringUtil.isBlank(serialName)) {
            throw IllegalArgumentException("Blank serial names are prohibited")
        }
        return PrimitiveDescriptor(serialName, kind)
    }
}
