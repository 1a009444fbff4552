package unnamed

/** A change the update listener is told about. */
class UpdateEvent(val name: String, val value: Any?)
