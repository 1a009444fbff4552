/*
 * Exposes EncodingMode.DEFAULT as a static field that Java can read, for use as a ProtoEncoder
 * intEncoding.
 */
package unnamed

object ProtoMode {
    @JvmField
    val DEFAULT = EncodingMode.DEFAULT
}
