package unnamed

/** Where an [EncoderRegistration] writes the fields of the object it encodes. */
interface EncodingContext
