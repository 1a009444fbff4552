// Stand-in for Sentry's ILogger: g(level, message, args) logs a formatted message.
package io.sentry;

public interface ILogger {
    void g(SentryLevel level, String message, Object... args);
}
