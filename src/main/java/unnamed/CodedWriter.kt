package unnamed

/** Writes protobuf wire data into a fixed [buffer]; running out of room fails with [EncodingException]. */
class CodedWriter(@JvmField val buffer: ByteArray) {
    @JvmField
    var position = 0

    /** The field writer built over this writer, through which nested messages are written. */
    @JvmField
    var wrapper: CallbackAdapter? = null

    fun writeTag(fieldNumber: Int, wireType: Int) = writeUInt32((fieldNumber shl 3) or wireType)

    fun writeUInt32(value: Int) {
        var v = value
        while (true) {
            if (v and 0x7f.inv() == 0) {
                writeByte(v)
                return
            }
            writeByte((v and 0x7f) or 0x80)
            v = v ushr 7
        }
    }

    fun writeRawBytes(bytes: ByteArray) {
        if (position + bytes.size > buffer.size) {
            throw EncodingException("Out of space: position $position, limit ${buffer.size}, need ${bytes.size}")
        }
        System.arraycopy(bytes, 0, buffer, position, bytes.size)
        position += bytes.size
    }

    private fun writeByte(value: Int) {
        if (position >= buffer.size) {
            throw EncodingException("Out of space: position $position, limit ${buffer.size}, need 1")
        }
        buffer[position++] = value.toByte()
    }

    /** The bytes written so far. */
    fun toByteArray(): ByteArray = buffer.copyOf(position)

    companion object {
        @JvmStatic
        fun varintSize(value: Int): Int {
            var v = value
            var size = 1
            while (v and 0x7f.inv() != 0) {
                size++
                v = v ushr 7
            }
            return size
        }
    }
}
