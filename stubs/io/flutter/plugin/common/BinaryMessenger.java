// Stand-in for the Flutter engine's BinaryMessenger: keeps the handler registered for each channel
// and delivers the calls the Dart side would send to it.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    public final Map<String, d> handlers = new LinkedHashMap<>();
    /** The calls sent to the Dart side, oldest first. */
    public final List<MethodCall> sentToDart = new ArrayList<>();

    public void setMessageHandler(String channel, d handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Sends one call on the channel and returns its reply; no handler answers not-implemented. */
    public a send(String channel, String method, Object arguments) {
        a reply = new a();
        d handler = handlers.get(channel);
        if (handler == null) {
            reply.a();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
        return reply;
    }
}
