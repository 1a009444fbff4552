package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Receiver of the purchases log lines. The short forms (debug, info, warn, error) are other names
 * for the same calls; v and d log a lazily built message through the current logger.
 */
public interface Logger {
    void logVerbose(String tag, String message);

    void logDebug(String tag, String message);

    void logInfo(String tag, String message);

    void logWarning(String tag, String message);

    void logError(String message, Throwable throwable);

    default void debug(String tag, String message) {
        logDebug(tag, message);
    }

    default void info(String tag, String message) {
        logInfo(tag, message);
    }

    default void warn(String tag, String message) {
        logWarning(tag, message);
    }

    default void error(String message, Throwable throwable) {
        logError(message, throwable);
    }

    static void v(Function0<String> message) {
        if (LogConfig.level.compareTo(LogLevel.VERBOSE) <= 0) {
            LoggerHolder.logger.logVerbose(LogMessages.appendLevel(LogLevel.VERBOSE, new StringBuilder("[Purchases] - ")), message.invoke());
        }
    }

    static void d(Function0<String> message) {
        if (LogConfig.level.compareTo(LogLevel.DEBUG) <= 0) {
            LoggerHolder.logger.logDebug(LogMessages.appendLevel(LogLevel.DEBUG, new StringBuilder("[Purchases] - ")), message.invoke());
        }
    }
}
