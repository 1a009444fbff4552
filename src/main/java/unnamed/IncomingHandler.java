package unnamed;

import java.nio.ByteBuffer;

// Receives the messages sent on one channel and answers each through its reply.
public interface IncomingHandler {
    void onMessage(ByteBuffer message, ReplyHandler reply);
}
