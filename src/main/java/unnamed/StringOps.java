package unnamed;

public final class StringOps {
    private StringOps() {
    }

    /**
     * First index of ch at or after start, or -1. The flags are the caller's default-argument mask
     * (case is never ignored here).
     */
    public static int indexOf(CharSequence text, char ch, int start, int flags) {
        for (int i = Math.max(start, 0); i < text.length(); i++) {
            if (text.charAt(i) == ch) {
                return i;
            }
        }
        return -1;
    }

    /** The text before the first delimiter, or all of it when there is none. */
    public static String indent(String text, String delimiter) {
        int i = text.indexOf(delimiter);
        return i < 0 ? text : text.substring(0, i);
    }
}
