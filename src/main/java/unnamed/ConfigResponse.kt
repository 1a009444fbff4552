package unnamed

/** The server's answer to a [ConfigRequest]: status code and raw body. */
class ConfigResponse(@JvmField val code: Int, @JvmField val body: ByteArray)
