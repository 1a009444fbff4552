package unnamed

/** JSON reading for remote data: like the default codec, but keys this app does not know are skipped. */
class JsonFormat private constructor(private val codec: JsonCodec) {
    fun decode(deserializer: Deserializer, text: String): Any? = codec.decodeString(deserializer, text)

    companion object {
        @JvmField
        val DEFAULT = JsonFormat(
            DefaultJsonCodec(JsonSettings(true, true, "    ", "type", true, DiscriminatorMode.POLYMORPHIC), EmptySerializerModule),
        )
    }
}
