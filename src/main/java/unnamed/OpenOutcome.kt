package unnamed

/** What an open attempt gave: the device, or null when it could not be opened. */
class OpenOutcome(@JvmField val device: OpenedDevice?)
