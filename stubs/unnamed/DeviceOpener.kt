// Stand-in for the camera service that opens devices: it knows the camera ids the host has, opens
// those at once and reports the ids listed as failing with a device error.
package unnamed

class DeviceOpener(private val cameraIds: Set<String>, private val failingIds: Set<String>) {
    fun open(deviceId: String?, request: OpenRequest?, callback: OpenCallback, continuation: Resumable?): Any? {
        if (deviceId == null || deviceId !in cameraIds) {
            return OpenOutcome(null)
        }
        val device = OpenedDevice(deviceId)
        // ERROR_CAMERA_DEVICE is 4 in CameraDevice.StateCallback.
        device.stateFlow.publish(if (deviceId in failingIds) DeviceFailure(4) else Success(device))
        return OpenOutcome(device)
    }
}
