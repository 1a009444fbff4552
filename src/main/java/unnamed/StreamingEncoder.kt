package unnamed

/**
 * Writes values straight to JSON text. One encoder per [StructureMode] is kept in [encoders] and
 * reused by nested structures of that mode; the comma state lives in the composer.
 */
internal class StreamingEncoder(
    @JvmField val composer: WriterComposer,
    @JvmField val codec: JsonCodec,
    @JvmField val mode: StructureMode,
    private val encoders: Array<StructureEncoder?>,
) : StructureEncoder {
    /** Set while a map key is written: keys are always quoted. */
    private var quoteNext = false

    init {
        encoders[mode.ordinal] = this
    }

    override fun encodeString(value: String) = composer.printQuoted(value)

    override fun encodeInt(value: Int) = if (quoteNext) composer.printQuoted(value.toString()) else composer.print(value)

    override fun encodeNull() = composer.print("null")

    override fun encodeNode(node: JsonNode) = composer.printNode(node)

    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder {
        val newMode = StructureMode.of(descriptor)
        composer.print(newMode.begin)
        composer.writingFirst = true
        if (newMode == mode) {
            return this
        }
        return encoders[newMode.ordinal] ?: StreamingEncoder(composer, codec, newMode, encoders)
    }

    override fun endStructure(descriptor: SerialDescriptor) {
        composer.writingFirst = false
        composer.print(StructureMode.of(descriptor).end)
    }

    /** Writes what goes before element [index]: a comma after the first, then a key or a colon. */
    private fun encodeElement(descriptor: SerialDescriptor, index: Int) {
        when (mode) {
            StructureMode.MAP -> if (index % 2 == 0) {
                if (!composer.writingFirst) composer.print(',')
                composer.writingFirst = false
                quoteNext = true
            } else {
                composer.print(':')
                quoteNext = false
            }
            StructureMode.LIST -> {
                if (!composer.writingFirst) composer.print(',')
                composer.writingFirst = false
            }
            else -> {
                if (!composer.writingFirst) composer.print(',')
                composer.writingFirst = false
                composer.printQuoted(descriptor.getElementName(index))
                composer.print(':')
            }
        }
    }

    override fun encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor) {
        encodeElement(descriptor, index)
        encodeInt(value)
    }

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        encodeElement(descriptor, index)
        encodeString(value)
    }

    override fun encodeSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: KSerializer, value: Any?) {
        encodeElement(descriptor, index)
        encode(serializer, value)
    }
}
