package unnamed

// Holds the callback that a channel call reports its ReplyResult to.
class ChannelCallbackHolder(@JvmField val callback: Any?)
