package unnamed

/** Options for encoding an error into a channel map; only the default set exists. */
class EncodeOptions private constructor() {
    companion object {
        @JvmField
        val DEFAULT = EncodeOptions()
    }
}
