package unnamed;

/** Another name for the log tag builder in LogMessages. */
public final class LogFormat {
    private LogFormat() {
    }

    public static String tag(LogLevel level, StringBuilder prefix) {
        return LogMessages.appendLevel(level, prefix);
    }
}
