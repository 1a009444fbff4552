package unnamed

import java.nio.ByteBuffer

// Sends binary messages on named channels and registers the handlers that receive them.
interface MessageChannel {
    fun writeBuffer(channel: String, message: ByteBuffer?)

    fun writeBufferCallback(channel: String, message: ByteBuffer?, reply: ReplyHandler?)

    fun request(channel: String, handler: IncomingHandler?, queue: HandlerQueue?)

    fun dispatchRequest(channel: String, handler: IncomingHandler?)

    fun forwardQuery(options: QueueOptions?): HandlerQueue?
}

// Opens a typed channel on a messenger. The trailing int is the compiled call's default-argument
// mask and changes nothing here.
@Suppress("UNUSED_PARAMETER")
fun MessageChannel(messenger: MessageChannel, name: String, codec: Any?, taskQueue: HandlerQueue?, mask: Int): BasicMessageChannel =
    BasicMessageChannel(messenger, name, codec, taskQueue)
