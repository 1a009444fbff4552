package unnamed

/** Input that is not well-formed JSON. */
class ConfigParseException(message: String) : ConfigDecodeException(message)
