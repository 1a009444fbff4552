package unnamed

/** Proto property of one field: its [tag] (field number) and how its ints are written. */
data class ProtoEncoder(@JvmField val tag: Int, @JvmField val intEncoding: EncodingMode)
