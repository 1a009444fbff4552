package unnamed;

/** Holds the Dart call waiting for the next scan result. */
public final class BarcodeHandler {
    public io.flutter.plugin.common.a pendingResult;
}
