// Stand-in for the Flutter engine's Dart messenger: keeps the handler registered for each channel
// and delivers each message to it, answering null (no listener) where none is registered.
package unnamed;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

public class MessageDispatcher {
    public final Map<String, IncomingHandler> handlers = new LinkedHashMap<>();
    public final Map<String, HandlerQueue> queues = new LinkedHashMap<>();

    public void writeBufferCallback(String channel, ByteBuffer message, ReplyHandler reply) {
        IncomingHandler handler = handlers.get(channel);
        if (handler != null) {
            handler.onMessage(message, reply);
        } else if (reply != null) {
            reply.reply(null);
        }
    }

    // A null handler unregisters the channel.
    public void request(String channel, IncomingHandler handler, HandlerQueue queue) {
        if (handler == null) {
            handlers.remove(channel);
            queues.remove(channel);
            return;
        }
        handlers.put(channel, handler);
        if (queue != null) {
            queues.put(channel, queue);
        } else {
            queues.remove(channel);
        }
    }

    public HandlerQueue forwardQuery(QueueOptions options) {
        return new HandlerQueue(options == null || options.serial);
    }
}
