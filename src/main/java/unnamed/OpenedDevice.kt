package unnamed

/** An opened camera device; its state flow tells whether it came up ([Success]) or failed. */
class OpenedDevice(@JvmField val cameraId: String) {
    @JvmField
    val stateFlow = MutableDataFlow()

    override fun toString(): String = "OpenedDevice($cameraId)"
}
