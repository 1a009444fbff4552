// Stand-in for the Flutter engine's reply to one method call (obfuscated name a): c = success,
// b = error, a = not implemented. It keeps the answer where the Dart side would receive it.
package io.flutter.plugin.common;

public class a implements MethodChannel.Result {
    public boolean replied;
    public boolean implemented = true;
    public Object value;
    public String errorCode;
    public String errorMessage;
    public Object errorDetails;

    public void c(Object result) {
        replied = true;
        value = result;
    }

    public void b(String code, String message, Object details) {
        replied = true;
        errorCode = code;
        errorMessage = message;
        errorDetails = details;
    }

    public void a() {
        replied = true;
        implemented = false;
    }
}
