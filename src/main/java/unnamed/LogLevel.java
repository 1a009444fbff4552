package unnamed;

/** Log levels in rising order; a message is kept when the configured level is at or below its own. */
public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
