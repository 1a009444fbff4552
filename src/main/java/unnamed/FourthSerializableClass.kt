package unnamed

/** A serializable class carrying one JSON value under "value". */
data class FourthSerializableClass(@JvmField val value: JsonNode) {
    companion object {
        private val codec = SingleFieldSerializer("FourthSerializableClass", "value", ValueCodec, { FourthSerializableClass(it as JsonNode) }, { (it as FourthSerializableClass).value })

        fun serializer(): KSerializer = codec
    }
}
