package unnamed

object DeviceIds {
    /** The camera id as it reads in logs, e.g. "Camera-0". */
    fun format(deviceId: String?): String = "Camera-$deviceId"
}
