package unnamed;

/** The configured minimum log level of the purchases logs. */
public final class LogConfig {
    public static LogLevel level = LogLevel.INFO;

    private LogConfig() {
    }

    public static LogLevel getLevel() {
        return level;
    }
}
