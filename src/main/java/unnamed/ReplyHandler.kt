package unnamed

import java.nio.ByteBuffer

/**
 * The answer to one message sent on a channel; [kind] picks the body. Kind 0 is a typed reply that
 * resumes the waiting task (target) with the value or a failure, extra being the channel name;
 * kind 1 is the binary reply of a [BasicMessageChannel] (target) that decodes the bytes and hands
 * them to the typed reply in extra.
 */
class ReplyHandler(@JvmField val target: Any?, @JvmField val extra: Any?, @JvmField val kind: Int) {
    fun reply(message: Any?) {
        when (kind) {
            0 -> {
                val task = target as Resumable
                val channelName = extra as String
                if (message is List<*>) {
                    if (message.size > 1) {
                        task.resumeWith(ErrorResult(ChannelError(message[0] as String, message[1] as String, message[2] as String?)))
                    } else if (message[0] == null) {
                        task.resumeWith(ErrorResult(ChannelError("null-error", "Flutter api returned null value for non-null return value.", "")))
                    } else {
                        task.resumeWith(message[0])
                    }
                } else {
                    task.resumeWith(ErrorResult(ChannelError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            else -> {
                val channel = target as BasicMessageChannel
                (extra as ReplyHandler).reply(channel.decode(message as ByteBuffer?))
            }
        }
    }
}
