/*
 * Encodes a ProtoMessage in protobuf wire format through the writer's CodedWriter and computes
 * that encoding's byte count; nested messages recurse with this schema.
 */
package unnamed

/** Writes a [ProtoMessage] field by field: ints as varints, strings and messages length-delimited. */
class Schema {
    fun writeTo(message: ProtoMessage, writer: FieldWriter) {
        // writer must be a CallbackAdapter wrapping a CodedWriter, or these casts throw
        // ClassCastException.
        val adapter = writer as CallbackAdapter
        val out = adapter.target as CodedWriter
        for ((number, value) in message.fields) {
            when (value) {
                is Int -> {
                    out.writeTag(number, 0)
                    out.writeUInt32(value)
                }
                is String -> {
                    val bytes = value.toByteArray(Charsets.UTF_8)
                    out.writeTag(number, 2)
                    out.writeUInt32(bytes.size)
                    out.writeRawBytes(bytes)
                }
                else -> adapter.writeMessage(number, value, this)
            }
        }
    }

    fun getSerializedSize(message: ProtoMessage): Int {
        var size = 0
        for ((number, value) in message.fields) {
            // The wire type sits in the tag's low three bits and never changes its varint length,
            // so number shl 3 sizes the tag.
            size += CodedWriter.varintSize(number shl 3)
            size += when (value) {
                is Int -> CodedWriter.varintSize(value)
                is String -> value.toByteArray(Charsets.UTF_8).size.let { CodedWriter.varintSize(it) + it }
                else -> getSerializedSize(value as ProtoMessage).let { CodedWriter.varintSize(it) + it }
            }
        }
        return size
    }
}
