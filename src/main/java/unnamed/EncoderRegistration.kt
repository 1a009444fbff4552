package unnamed

/** Encodes one object type into an [EncodingContext]. */
interface EncoderRegistration {
    fun encode(value: Any?, context: Any?)
}
