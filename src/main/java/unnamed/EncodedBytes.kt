package unnamed

/** Bytes decoded once from their encoded text form. */
class EncodedBytes(@JvmField val bytes: ByteArray)
