/*
 * Maps each brightness constant to an encoded name string and resolves such a name back to its
 * constant.
 */
package unnamed;

public enum Brightness {

    LIGHT("Brightness.light"),
    DARK("Brightness.dark");

    private String encodedName;
    
    Brightness(String name) {
        this.encodedName = name;
    }

    /**
     * Scans values() in order; a name that matches no constant, null included, throws instead of
     * returning null.
     */
    static public Brightness fromEncodedName(String encodedName) throws NoSuchFieldException {
        for (Brightness brightness : values()) {
            if (brightness.encodedName.equals(encodedName)) {
                return brightness;
            }
        }
        throw new NoSuchFieldException(LogMessages.join("No such Brightness: ", encodedName));
    }
}
