// Stand-in for the Flutter engine's MethodChannel.MethodCallHandler (obfuscated name d).
package io.flutter.plugin.common;

public interface d {
    void onMethodCall(MethodCall call, MethodChannel.Result result);

    /** The reply to a message this side sent on a channel (null when nothing listens there). */
    void i(Object reply);
}
