/*
 * Decodes a whole preferences stream into a ReadResult by walking the protobuf wire format by
 * hand. parse reads the top-level entries, readValue decodes each typed value message, and Reader
 * holds the byte position that its varint, fixed, length-delimited and skip reads all advance.
 * Each nested message gets its own Reader over a copied byte range, so reads inside it stay within
 * that range. Any read past the end raises IndexOutOfBoundsException, which parse turns into an
 * IOException.
 */
package unnamed

import java.io.IOException
import java.io.InputStream

/**
 * Reads a preferences file: a protobuf map (field 1) of entries whose key is field 1 and whose
 * value (field 2) holds one of boolean (1), float (2), int (3), long (4), string (5), string set
 * (6, repeated field 1), double (7) or bytes (8).
 */
object StreamParser {
    @JvmStatic
    fun parse(input: InputStream): ReadResult {
        val result = ReadResult(false)
        val reader = Reader(input.readBytes())
        try {
            while (reader.hasMore()) {
                val tag = reader.varint().toInt()
                // A tag is field number shifted left by 3 plus wire type, so 1 shl 3 or 2 is 10:
                // field 1, length-delimited. Any other field is skipped by its wire type.
                if (tag != (1 shl 3 or 2)) {
                    reader.skip(tag)
                    continue
                }
                val entry = Reader(reader.lengthDelimited())
                var key: String? = null
                var value: Any? = null
                while (entry.hasMore()) {
                    val entryTag = entry.varint().toInt()
                    when (entryTag) {
                        1 shl 3 or 2 -> key = String(entry.lengthDelimited(), Charsets.UTF_8)
                        2 shl 3 or 2 -> value = readValue(Reader(entry.lengthDelimited()))
                        else -> entry.skip(entryTag)
                    }
                }
                // An entry that lacks a key, or whose value held no known field, is dropped. If an
                // entry carries the key field twice, the later one wins.
                if (key != null && value != null) {
                    result[key] = value
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            throw IOException("Unable to parse preferences proto.", e)
        }
        return result
    }

    private fun readValue(value: Reader): Any? {
        var out: Any? = null
        while (value.hasMore()) {
            val tag = value.varint().toInt()
            // Each known field replaces out, so the last value field wins. For example, 2 shl 3 or
            // 5 is 21: a float held in 4 little-endian bytes.
            out = when (tag) {
                // A boolean is a varint, and any nonzero value reads as true.
                1 shl 3 -> value.varint() != 0L
                2 shl 3 or 5 -> java.lang.Float.intBitsToFloat(value.fixed(4).toInt())
                // An int field keeps only the low 32 bits of the varint.
                3 shl 3 -> value.varint().toInt()
                4 shl 3 -> value.varint()
                5 shl 3 or 2 -> String(value.lengthDelimited(), Charsets.UTF_8)
                6 shl 3 or 2 -> {
                    val set = Reader(value.lengthDelimited())
                    val strings = LinkedHashSet<String>()
                    while (set.hasMore()) {
                        val setTag = set.varint().toInt()
                        if (setTag == (1 shl 3 or 2)) strings.add(String(set.lengthDelimited(), Charsets.UTF_8)) else set.skip(setTag)
                    }
                    strings
                }
                7 shl 3 or 1 -> java.lang.Double.longBitsToDouble(value.fixed(8))
                8 shl 3 or 2 -> value.lengthDelimited()
                else -> {
                    value.skip(tag)
                    // An unknown field keeps whatever value was read so far.
                    out
                }
            }
        }
        return out
    }

    private class Reader(private val bytes: ByteArray) {
        private var position = 0

        fun hasMore() = position < bytes.size

        fun varint(): Long {
            var result = 0L
            var shift = 0
            while (true) {
                // Each byte adds its low 7 bits, least significant group first. For example, 0x96
                // 0x01 gives 0x16 or (1 shl 7), which is 150.
                val b = bytes[position++].toInt()
                result = result or ((b and 0x7f).toLong() shl shift)
                if (b and 0x80 == 0) return result
                shift += 7
                // An eleventh byte with the continuation bit would need a shift past 63, so the
                // read stops there.
                if (shift > 63) throw IOException("Unable to parse preferences proto: malformed varint")
            }
        }

        fun fixed(size: Int): Long {
            var result = 0L
            for (i in 0 until size) {
                // Bytes are read little-endian. Masking with 0xff stops a negative byte from
                // sign-extending into the higher bits.
                result = result or ((bytes[position++].toLong() and 0xff) shl (8 * i))
            }
            return result
        }

        fun lengthDelimited(): ByteArray {
            val length = varint().toInt()
            // Rejects a negative length, which a varint above the Int range can produce after
            // truncation. Also rejects a length that runs past the end, before anything is copied.
            if (length < 0 || position + length > bytes.size) throw IndexOutOfBoundsException("length $length")
            return bytes.copyOfRange(position, position + length).also { position += length }
        }

        /** Skips the value of a field whose tag was just read. */
        fun skip(tag: Int) {
            // The low three bits of the tag give the wire type: 0 is a varint, 1 is eight bytes, 2
            // is length-prefixed and 5 is four bytes. Group types 3 and 4 throw.
            when (tag and 7) {
                0 -> varint()
                1 -> position += 8
                2 -> lengthDelimited()
                5 -> position += 4
                else -> throw IOException("Unable to parse preferences proto: wire type ${tag and 7}")
            }
            // A fixed-width skip only moves position, so an overrun is caught here instead of by
            // an array read.
            if (position > bytes.size) throw IndexOutOfBoundsException("position $position")
        }
    }
}
