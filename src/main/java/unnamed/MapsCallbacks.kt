package unnamed

/**
 * The Dart side's map callbacks, reached on pigeon channels through [messenger]; a non-empty
 * [channelSuffix] tells apart the channels of several maps.
 */
class MapsCallbacks(@JvmField val messenger: MessageChannel, @JvmField val channelSuffix: String) {
    companion object {
        /** Holds the message codec, made on first use. */
        @JvmField
        val codecHolder: Lazy<Any?> = lazy { CodecProvider.get() }
    }
}
