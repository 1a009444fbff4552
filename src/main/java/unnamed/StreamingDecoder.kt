package unnamed

/**
 * Reads the next JSON value from [lexer] and decodes it with a deserializer whose root shape is
 * [descriptor], starting in [mode].
 */
internal class StreamingDecoder(
    @JvmField val codec: JsonCodec,
    @JvmField val mode: StructureMode,
    @JvmField val lexer: JsonLexer,
    @JvmField val descriptor: SerialDescriptor,
    @JvmField val discriminator: String?,
) {
    fun decode(deserializer: KSerializer): Any? = codec.decodeElement(deserializer, lexer.readNode())
}
