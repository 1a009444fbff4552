package unnamed

/** A font named by the "value" string. */
data class FontSpec(@JvmField val value: String) {
    companion object {
        private val codec = SingleFieldSerializer("FontSpec", "value", StringCodec, { FontSpec(it as String) }, { (it as FontSpec).value })

        fun serializer(): KSerializer = codec
    }
}
