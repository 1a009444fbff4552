package unnamed

import io.flutter.plugin.common.MethodChannel

// Owns the method channel its plugin talks to Dart on; null until attached.
open class ChannelOwner {
    @JvmField
    var channel: MethodChannel? = null
}
