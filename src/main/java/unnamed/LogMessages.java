package unnamed;

/** Builds the "[Purchases] - LEVEL" tag of a log line and joins message parts. */
public final class LogMessages {
    private LogMessages() {
    }

    public static String appendLevel(LogLevel level, StringBuilder prefix) {
        prefix.append(level.name());
        return prefix.toString();
    }

    public static String prefix(LogLevel level, StringBuilder prefix) {
        return appendLevel(level, prefix);
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
