/*
 * Writes a warning with the "[Purchases] - " prefix and the ended connection's result, through the
 * shared logger.
 */
package unnamed;

/** Logs the billing result a connection ended with. */
public final class BillingResultLogger {
    private BillingResultLogger() {
    }

    public static void log(BillingResult result) {
        LogLevel level = LogLevel.WARN;
        // Logs only when LogConfig.level comes at or before WARN in LogLevel's declaration order.
        if (LogConfig.level.compareTo(level) <= 0) {
            LoggerHolder.logger.logWarning(LogMessages.appendLevel(level, new StringBuilder("[Purchases] - ")),
                    "Billing connection ended with " + result);
        }
    }
}
