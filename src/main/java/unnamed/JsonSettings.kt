package unnamed

/** Settings of a [JsonCodec]. */
class JsonSettings(
    /** When false, a key that the class descriptor does not name fails the decode. */
    @JvmField val ignoreUnknownKeys: Boolean,
    /** When false, null properties are left out of encoded objects. */
    @JvmField val explicitNulls: Boolean,
    @JvmField val prettyPrintIndent: String,
    /** Key naming the subtype of a polymorphic object; never treated as an unknown key. */
    @JvmField val classDiscriminator: String,
    @JvmField val useAlternativeNames: Boolean,
    @JvmField val classDiscriminatorMode: DiscriminatorMode,
)
