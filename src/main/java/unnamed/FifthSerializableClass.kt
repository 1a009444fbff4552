package unnamed

/** A serializable class carrying one JSON value under "value". */
data class FifthSerializableClass(@JvmField val value: JsonNode) {
    companion object {
        private val codec = SingleFieldSerializer("FifthSerializableClass", "value", ValueCodec, { FifthSerializableClass(it as JsonNode) }, { (it as FifthSerializableClass).value })

        fun serializer(): KSerializer = codec
    }
}
