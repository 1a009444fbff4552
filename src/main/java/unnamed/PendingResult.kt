package unnamed

import io.flutter.plugin.common.a

/** A method call's reply kept to answer once the value is ready. */
class PendingResult(@JvmField val result: a)
