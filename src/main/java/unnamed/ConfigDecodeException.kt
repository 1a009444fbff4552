package unnamed

/** A value that does not fit the shape its serializer expects. */
open class ConfigDecodeException(message: String) : IllegalArgumentException(message)
