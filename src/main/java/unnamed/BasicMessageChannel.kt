package unnamed

import java.nio.ByteBuffer

// A named channel that sends typed messages through a messenger, encoding them with its codec.
class BasicMessageChannel(
    @JvmField val messenger: MessageChannel,
    @JvmField val name: String,
    @JvmField val codec: Any?,
    @JvmField val taskQueue: HandlerQueue?
) {
    // The reply, if any, gets the decoded answer (null when nothing listens on the channel).
    fun send(message: Any?, reply: ReplyHandler?) {
        val bytes = (codec as MessageCodec).encodeMessage(message)
        messenger.writeBufferCallback(name, bytes, if (reply == null) null else ReplyHandler(this, reply, 1))
    }

    fun decode(message: ByteBuffer?): Any? = if (message == null) null else (codec as MessageCodec).decodeMessage(message)
}
