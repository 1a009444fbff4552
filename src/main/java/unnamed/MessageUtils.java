package unnamed;

public final class MessageUtils {
    private MessageUtils() {
    }

    /** Throws IllegalArgumentException with the four parts joined as its message. */
    public static void reportInvalid(String prefix, Object subject, String separator, Object value) {
        throw new IllegalArgumentException(prefix + subject + separator + value);
    }
}
