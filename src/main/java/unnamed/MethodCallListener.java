package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

// Handles the method calls arriving on a method channel.
public interface MethodCallListener {
    void onMethodCall(MethodCall call, MethodChannel.Result result);
}
