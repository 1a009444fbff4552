/*
 * warn forwards the tag and message to DiagnosticsLogger with no throwable.
 */
package unnamed;

public final class BillingLogger {
    private BillingLogger() {
    }

    public static void warn(String tag, String message) {
        DiagnosticsLogger.warn(tag, message, null);
    }
}
