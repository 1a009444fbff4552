package unnamed

// An error answered on a platform channel: a code, a message and optional details.
class ChannelError(
    @JvmField val code: String,
    override val message: String?,
    @JvmField val details: Any?
) : Throwable(message)
