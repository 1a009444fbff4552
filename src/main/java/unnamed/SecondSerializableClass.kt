package unnamed

/** A serializable class carrying one JSON value under "value". */
data class SecondSerializableClass(@JvmField val value: JsonNode) {
    companion object {
        private val codec = SingleFieldSerializer("SecondSerializableClass", "value", ValueCodec, { SecondSerializableClass(it as JsonNode) }, { (it as SecondSerializableClass).value })

        fun serializer(): KSerializer = codec
    }
}
