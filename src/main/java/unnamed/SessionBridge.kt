package unnamed

/** Carries session events on to their listeners; a reset is a signal that may make emit wait. */
class SessionBridge {
    @JvmField
    val events = MutableDataFlow()

    @JvmField
    val resets = SignalChannel(1)
}
