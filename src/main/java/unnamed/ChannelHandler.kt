package unnamed

// The widget channel's handler is TaggedCallback's onMethodCall body.
typealias ChannelHandler = TaggedCallback
