/*
 * Turns values into direct byte buffers and back by recursion. encodeMessage writes through
 * writeValue into a growing byte stream, and decodeMessage reads one value with readValue and
 * rejects any trailing bytes. Sizes go through writeSize and readSize, and fixed-width numbers
 * through writeLittleEndian. Doubles are padded to an 8-byte offset counted from the message
 * start, so the writer and the reader must both begin the message at position 0.
 */
package unnamed

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The message codec of the map callback channels: the standard binary form (a type byte, then the
 * value, little endian, sizes packed in 1, 3 or 5 bytes), with a [TilePoint] written as custom
 * type 129 holding the list [x, y]. Any custom type read back gives the list it holds.
 */
object CodecProvider : MessageCodec {
    /**
     * These are the type bytes written before each value. Type bytes 5, 9–11 and 14–128 are never
     * written, and reading one is treated as corrupt.
     */
    private const val NULL = 0
    private const val TRUE = 1
    private const val FALSE = 2
    private const val INT = 3
    private const val LONG = 4
    private const val DOUBLE = 6
    private const val STRING = 7
    private const val BYTES = 8
    private const val LIST = 12
    private const val MAP = 13
    private const val TILE_POINT = 129

    @JvmStatic
    fun get(): MessageCodec = this

    /**
     * A null message becomes a null buffer, not a NULL type byte. The flip leaves the buffer ready
     * to read from position 0.
     */
    override fun encodeMessage(message: Any?): ByteBuffer? {
        if (message == null) {
            return null
        }
        val out = ByteArrayOutputStream()
        writeValue(out, message)
        val bytes = out.toByteArray()
        return ByteBuffer.allocateDirect(bytes.size).put(bytes).also { it.flip() }
    }

    override fun decodeMessage(message: ByteBuffer?): Any? {
        if (message == null) {
            return null
        }
        // Must be set before any multi-byte read, because getShort, getInt, getLong and getDouble
        // follow it, and a ByteBuffer starts as big endian.
        message.order(ByteOrder.LITTLE_ENDIAN)
        val value = readValue(message)
        // A message holds exactly one value, so leftover bytes mean it is malformed.
        if (message.hasRemaining()) {
            throw IllegalArgumentException("Message corrupted")
        }
        return value
    }

    private fun writeValue(out: ByteArrayOutputStream, value: Any?) {
        when (value) {
            null -> out.write(NULL)
            true -> out.write(TRUE)
            false -> out.write(FALSE)
            is Int, is Short, is Byte -> {
                out.write(INT)
                writeLittleEndian(out, (value as Number).toLong(), 4)
            }
            is Long -> {
                out.write(LONG)
                writeLittleEndian(out, value, 8)
            }
            is Double -> {
                out.write(DOUBLE)
                // Pads with zeros so the 8 double bytes start at a multiple of 8. For a bare
                // double, the type byte leaves the size at 1, so 7 zeros follow and the value
                // starts at offset 8.
                align(out, 8)
                writeLittleEndian(out, java.lang.Double.doubleToLongBits(value), 8)
            }
            is String -> {
                out.write(STRING)
                // The size is the UTF-8 byte count, not the char count: "é" gives 2.
                writeBytes(out, value.toByteArray(Charsets.UTF_8))
            }
            is ByteArray -> {
                out.write(BYTES)
                writeBytes(out, value)
            }
            is TilePoint -> {
                // A TilePoint is written as type 129 wrapping an ordinary LIST value, so reading
                // it back gives that list, not a TilePoint.
                out.write(TILE_POINT)
                writeValue(out, value.toList())
            }
            is List<*> -> {
                out.write(LIST)
                writeSize(out, value.size)
                value.forEach { writeValue(out, it) }
            }
            is Map<*, *> -> {
                out.write(MAP)
                writeSize(out, value.size)
                // Each key is written before its value; readValue's MAP branch relies on this
                // order.
                for ((k, v) in value) {
                    writeValue(out, k)
                    writeValue(out, v)
                }
            }
            else -> throw IllegalArgumentException("Unsupported value: '$value' of type '${value.javaClass}'")
        }
    }

    private fun writeBytes(out: ByteArrayOutputStream, bytes: ByteArray) {
        writeSize(out, bytes.size)
        out.write(bytes, 0, bytes.size)
    }

    /**
     * For example, 10 becomes the single byte 10, and 300 becomes 254, 0x2C, 0x01. 70,000 becomes
     * 255 followed by four little-endian bytes.
     */
    private fun writeSize(out: ByteArrayOutputStream, size: Int) {
        when {
            size < 254 -> out.write(size)
            size <= 0xffff -> {
                out.write(254)
                writeLittleEndian(out, size.toLong(), 2)
            }
            else -> {
                out.write(255)
                writeLittleEndian(out, size.toLong(), 4)
            }
        }
    }

    /**
     * Writes the low byte first. For bytes = 4, only the low 32 bits are kept, so Int -1 is
     * written as ff ff ff ff.
     */
    private fun writeLittleEndian(out: ByteArrayOutputStream, value: Long, bytes: Int) {
        for (i in 0 until bytes) {
            out.write((value ushr (8 * i)).toInt() and 0xff)
        }
    }

    private fun align(out: ByteArrayOutputStream, alignment: Int) {
        val mod = out.size() % alignment
        if (mod != 0) {
            repeat(alignment - mod) { out.write(0) }
        }
    }

    private fun readSize(buffer: ByteBuffer): Int {
        // The mask makes the byte unsigned, so the markers 254 and 255 aren't read as -2 and -1.
        val first = buffer.get().toInt() and 0xff
        return when {
            first < 254 -> first
            // The mask keeps the short unsigned, so 65535 isn't read as -1.
            first == 254 -> buffer.getShort().toInt() and 0xffff
            else -> buffer.getInt()
        }
    }

    /**
     * A size larger than the bytes remaining makes ByteBuffer.get throw BufferUnderflowException.
     */
    private fun readBytes(buffer: ByteBuffer): ByteArray = ByteArray(readSize(buffer)).also { buffer.get(it) }

    private fun readValue(buffer: ByteBuffer): Any? {
        // Covers only the type byte; running out later in a value throws BufferUnderflowException
        // instead.
        if (!buffer.hasRemaining()) {
            throw IllegalArgumentException("Message corrupted")
        }
        // Any type above 128 is a custom wrapper: its inner value is read and returned as it is.
        return when (val type = buffer.get().toInt() and 0xff) {
            NULL -> null
            TRUE -> true
            FALSE -> false
            INT -> buffer.getInt()
            LONG -> buffer.getLong()
            DOUBLE -> {
                // Skips the same padding the writer added; this works because positions count from
                // the buffer's start.
                val mod = buffer.position() % 8
                if (mod != 0) buffer.position(buffer.position() + 8 - mod)
                buffer.getDouble()
            }
            STRING -> String(readBytes(buffer), Charsets.UTF_8)
            BYTES -> readBytes(buffer)
            // The lambda runs once per index, in order, so the elements are read in the order they
            // were written.
            LIST -> List(readSize(buffer)) { readValue(buffer) }
            MAP -> {
                val size = readSize(buffer)
                val map = LinkedHashMap<Any?, Any?>()
                // The key is read before the value, matching the writer. If a key repeats, the
                // later value replaces the earlier one, so the map may end up smaller than the
                // size read.
                repeat(size) { map[readValue(buffer)] = readValue(buffer) }
                map
            }
            else -> if (type > 128) readValue(buffer) else throw IllegalArgumentException("Message corrupted")
        }
    }
}
