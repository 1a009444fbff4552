package unnamed

/** A camera device that failed to open or errored, with the camera error code. */
class DeviceFailure(@JvmField val errorCode: Int) : Outcome()
