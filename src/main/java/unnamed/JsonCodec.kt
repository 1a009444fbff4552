/*
 * Converts values to and from JSON, either as text or as a node tree, through a Serializer using
 * the given settings and module. Decoding chooses a tree decoder by node kind, or runs a streaming
 * decoder over a lexer and then requires the input to end. Encoding writes either to a tree
 * through a callback or into a char buffer taken from a shared pool when one is free.
 */
package unnamed

internal abstract class JsonCodec(val configuration: JsonSettings, val module: SerializerModule) {
    val buffers: CodecCache = CodecCache(13)

    companion object {
        val DEFAULT = DefaultJsonCodec(
            JsonSettings(false, true, "    ", "type", true, DiscriminatorMode.POLYMORPHIC),
            EmptySerializerModule,
        )
    }

    fun decodeElement(deserializer: Serializer, element: JsonNode): Any? {
        // The decoder depends on the node's kind; NullNode goes to the primitive decoder along
        // with literals.
        val decoder: TreeDecoder = when (element) {
            is ObjectNode -> ObjectNodeDecoder(this, element, null, 12)
            is ArrayNode -> ArrayNodeDecoder(this, element)
            is LiteralNode, NullNode -> PrimitiveNodeDecoder(this, element as PrimitiveNode, null)
        }
        return decoder.decode(deserializer)
    }

    fun decodeString(deserializer: Serializer, string: String): Any? {
        val lexer = JsonLexer(string)
        val result = StreamingDecoder(this, StructureMode.OBJ, lexer, deserializer.descriptor, null).decode(deserializer)
        // Token 10 marks the end of the input.
        if (lexer.nextToken() != 10) {
            // The error message quotes the character just before the lexer's current position.
            lexer.fail("Expected EOF after parsing, but had ${string[lexer.position - 1]} instead")
        }
        return result
    }

    fun encodeToElement(serializer: Serializer, value: Any?): JsonNode {
        // The encoder sets this through the callback; reading a lateinit that was never set
        // throws, so an encoder that never calls back fails here.
        lateinit var result: JsonNode
        TreeEncoder(this, { result = it }, 1).encode(serializer, value)
        return result
    }

    fun encodeToString(serializer: Serializer, value: Any?): String {
        val writer = CharBufferWriter(5)
        // Reuse a pooled char array as the output buffer when one is available.
        val pool = CharArrayCache
        var reused: CharArray? = null
        // The pool is shared, so taking an array and lowering charCount by that array's size
        // happen under one lock.
        synchronized(pool) {
            val cached = if (pool.arrays.isEmpty()) null else pool.arrays.removeLast()
            if (cached != null) {
                pool.charCount -= cached.size
                reused = cached
            }
        }
        writer.array = reused ?: CharArray(128)
        try {
            val mode = StructureMode.OBJ
            val encoders = arrayOfNulls<StructureEncoder>(StructureMode.entries.size)
            val composer = WriterComposer(writer)
            StreamingEncoder(composer, this, mode, encoders).encode(serializer, value)
            return writer.toString()
        } finally {
            // Runs in finally, so release is called whether encoding returns or throws.
            writer.release()
        }
    }
}
