package unnamed

/** Serializer of any JSON value, kept as a [JsonNode] tree. */
object ValueCodec : KSerializer {
    override val descriptor: SerialDescriptor = PrimitiveDescriptor("JsonElement", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Any?) = encoder.encodeNode(value as JsonNode)

    override fun deserialize(decoder: Decoder): Any? = decoder.decodeNode()
}
