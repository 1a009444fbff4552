// Stand-in for the Flutter engine's MethodChannel: binds a method-call handler to a channel name
// on a messenger.
package io.flutter.plugin.common;

public class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** setMethodCallHandler: null unregisters. */
    public void b(d handler) {
        messenger.setMessageHandler(name, handler);
    }

    /** invokeMethod: sends a call to the Dart side, which the stand-in messenger records. */
    public void a(String method, Object arguments, Result callback) {
        messenger.sentToDart.add(new MethodCall(method, arguments));
    }

    /** The reply a handler gets for one call. */
    public interface Result {
    }
}
