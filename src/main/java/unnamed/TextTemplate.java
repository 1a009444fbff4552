package unnamed;

public final class TextTemplate {
    private TextTemplate() {
    }

    /** The template with every placeholder replaced by value. */
    public static String fill(String template, String placeholder, String value) {
        return template.replace(placeholder, value);
    }
}
