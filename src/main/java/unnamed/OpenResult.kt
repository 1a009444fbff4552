package unnamed

/** The result of opening a camera: the opened device's handle and state, both null on failure. */
class OpenResult(@JvmField val cameraDevice: Any?, @JvmField val device: OpenedDevice?)
