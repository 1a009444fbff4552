package unnamed

import java.util.ArrayDeque

/**
 * A channel with room for [capacity] values: a push into a full channel suspends until a
 * receiver takes a value, and a receive from an empty one suspends until a push.
 */
class SignalChannel(private val capacity: Int) {
    private val buffer = ArrayDeque<Any?>()
    private val senders = ArrayDeque<Pair<Any?, Resumable>>()
    private val receivers = ArrayDeque<Resumable>()

    fun push(value: Any?, continuation: Resumable?): Any? {
        val receiver: Resumable
        synchronized(this) {
            val waiting = receivers.pollFirst()
            if (waiting == null) {
                if (buffer.size < capacity) {
                    buffer.addLast(value)
                    return UnitValue.INSTANCE
                }
                senders.addLast(value to continuation!!)
                return SuspendMarker.COROUTINE_SUSPENDED
            }
            receiver = waiting
        }
        ContinuationUtils.intercepted(receiver).resumeWith(value)
        return UnitValue.INSTANCE
    }

    fun receive(continuation: Resumable): Any? {
        val value: Any?
        val sender: Pair<Any?, Resumable>?
        synchronized(this) {
            sender = senders.pollFirst()
            if (buffer.isEmpty()) {
                if (sender == null) {
                    receivers.addLast(continuation)
                    return SuspendMarker.COROUTINE_SUSPENDED
                }
                value = sender.first
            } else {
                value = buffer.pollFirst()
                // The first suspended sender's value takes the freed place.
                if (sender != null) {
                    buffer.addLast(sender.first)
                }
            }
        }
        if (sender != null) {
            ContinuationUtils.intercepted(sender.second).resumeWith(UnitValue.INSTANCE)
        }
        return value
    }
}
