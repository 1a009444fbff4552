package unnamed

/** A serializable class carrying one JSON value under "value". */
data class ThirdSerializableClass(@JvmField val value: JsonNode) {
    companion object {
        private val codec = SingleFieldSerializer("ThirdSerializableClass", "value", ValueCodec, { ThirdSerializableClass(it as JsonNode) }, { (it as ThirdSerializableClass).value })

        fun serializer(): KSerializer = codec
    }
}
