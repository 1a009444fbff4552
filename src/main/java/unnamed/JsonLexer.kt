/*
 * Parses JSON text with one cursor, position, that every reader advances. readNode picks the
 * object, array, string or literal reader from the first non-whitespace character, and the object
 * and array readers call readNode again for nested values. Each error it detects goes through
 * fail, which throws ConfigParseException with the offset reached. Objects keep their keys in
 * source order, and a repeated key keeps its last value.
 */
package unnamed

/**
 * Reads JSON text. [nextToken] consumes one structural token and returns its code (1 string,
 * 4 comma, 5 colon, 6 and 7 object begin and end, 8 and 9 array begin and end, 10 end of input,
 * 0 anything else); [readNode] parses one whole value into a tree.
 */
class JsonLexer(@JvmField val source: String) {
    /**
     * Index of the next unread character of source; each reader leaves it just past what it
     * consumed.
     */
    @JvmField
    var position: Int = 0

    /**
     * At end of input this returns TC_EOF without moving; otherwise it consumes one character, so
     * for a string it takes only the opening quote.
     */
    fun nextToken(): Int {
        skipWhitespace()
        if (position >= source.length) {
            return TC_EOF
        }
        return tokenOf(source[position++])
    }

    fun fail(message: String): Nothing {
        throw ConfigParseException("Unexpected JSON token at offset $position: $message")
    }

    fun readNode(): JsonNode {
        skipWhitespace()
        if (position >= source.length) {
            fail("Expected a JSON value, but had EOF instead")
        }
        // Chosen on the current character without consuming it; each reader skips its own opening
        // character.
        return when (source[position]) {
            '{' -> readObject()
            '[' -> readArray()
            '"' -> LiteralNode(readString(), true)
            else -> readLiteral()
        }
    }

    private fun readObject(): ObjectNode {
        position++
        val content = LinkedHashMap<String, JsonNode>()
        // Empty object: peekToken left the brace in place, so it is consumed here.
        if (peekToken() == TC_END_OBJ) {
            position++
            return ObjectNode(content)
        }
        while (true) {
            if (peekToken() != TC_STRING) {
                fail("Expected a quoted key")
            }
            val key = readString()
            expect(TC_COLON, "':'")
            content[key] = readNode()
            // A trailing comma, as in {"a":1,}, fails on the next pass because '}' is not a quoted
            // key.
            when (nextToken()) {
                TC_COMMA -> continue
                TC_END_OBJ -> return ObjectNode(content)
                else -> fail("Expected ',' or '}'")
            }
        }
    }

    private fun readArray(): ArrayNode {
        position++
        val content = ArrayList<JsonNode>()
        if (peekToken() == TC_END_LIST) {
            position++
            return ArrayNode(content)
        }
        while (true) {
            // A trailing comma, as in [1,], reaches readLiteral on ']' and fails there with an
            // empty literal.
            content.add(readNode())
            when (nextToken()) {
                TC_COMMA -> continue
                TC_END_LIST -> return ArrayNode(content)
                else -> fail("Expected ',' or ']'")
            }
        }
    }

    private fun readString(): String {
        skipWhitespace()
        // Skips the opening quote that the caller has already seen at position.
        position++
        val out = StringBuilder()
        while (true) {
            if (position >= source.length) {
                fail("Unexpected EOF in a string")
            }
            val c = source[position++]
            when {
                c == '"' -> return out.toString()
                c == '\\' -> {
                    if (position >= source.length) {
                        fail("Unexpected EOF after an escape")
                    }
                    when (val e = source[position++]) {
                        '"', '\\', '/' -> out.append(e)
                        'b' -> out.append('\b')
                        'f' -> out.append('\u000c')
                        'n' -> out.append('\n')
                        'r' -> out.append('\r')
                        't' -> out.append('\t')
                        'u' -> {
                            if (position + 4 > source.length) {
                                fail("Unexpected EOF in a unicode escape")
                            }
                            val code = source.substring(position, position + 4).toIntOrNull(16) ?: fail("Invalid unicode escape")
                            out.append(code.toChar())
                            position += 4
                        }
                        else -> fail("Invalid escaped char '$e'")
                    }
                }
                else -> out.append(c)
            }
        }
    }

    private fun readLiteral(): PrimitiveNode {
        val start = position
        // Runs to the next structural character, whitespace or end of input; in [12,3] the first
        // literal stops at the comma as "12".
        while (position < source.length && tokenOf(source[position]) == TC_OTHER && !source[position].isWhitespace()) {
            position++
        }
        val text = source.substring(start, position)
        return when {
            text == "null" -> NullNode
            // Numbers must match NUMBER, so 01 or +1 fail as unexpected literals; numbers and
            // booleans keep their text with isString false.
            text == "true" || text == "false" || NUMBER.matches(text) -> LiteralNode(text, false)
            // Empty text means the current character is structural, such as a stray ':', or
            // whitespace that skipWhitespace keeps; it is consumed so the message names it.
            text.isEmpty() -> {
                position++
                fail("Expected a JSON value, but had '${source[position - 1]}' instead")
            }
            else -> fail("Unexpected literal '$text'")
        }
    }

    private fun expect(token: Int, what: String) {
        if (nextToken() != token) {
            fail("Expected $what")
        }
    }

    private fun peekToken(): Int {
        skipWhitespace()
        return if (position >= source.length) TC_EOF else tokenOf(source[position])
    }

    private fun skipWhitespace() {
        while (position < source.length && source[position].let { it == ' ' || it == '\n' || it == '\r' || it == '\t' }) {
            position++
        }
    }

    private fun tokenOf(c: Char): Int = when (c) {
        '"' -> TC_STRING
        ',' -> TC_COMMA
        ':' -> TC_COLON
        '{' -> TC_BEGIN_OBJ
        '}' -> TC_END_OBJ
        '[' -> TC_BEGIN_LIST
        ']' -> TC_END_LIST
        else -> TC_OTHER
    }

    private companion object {
        const val TC_OTHER = 0
        const val TC_STRING = 1
        const val TC_COMMA = 4
        const val TC_COLON = 5
        const val TC_BEGIN_OBJ = 6
        const val TC_END_OBJ = 7
        const val TC_BEGIN_LIST = 8
        const val TC_END_LIST = 9
        const val TC_EOF = 10
        /**
         * Strict JSON number grammar: optional minus, no leading zeros, optional fraction and
         * exponent; -0.5e3 matches, while 1. and .5 do not.
         */
        val NUMBER = Regex("-?(0|[1-9][0-9]*)(\\.[0-9]+)?([eE][+-]?[0-9]+)?")
    }
}
