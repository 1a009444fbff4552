package unnamed

/** A serializable class carrying one JSON value under "value". */
data class FirstSerializableClass(@JvmField val value: JsonNode) {
    companion object {
        private val codec = SingleFieldSerializer("FirstSerializableClass", "value", ValueCodec, { FirstSerializableClass(it as JsonNode) }, { (it as FirstSerializableClass).value })

        fun serializer(): KSerializer = codec
    }
}
