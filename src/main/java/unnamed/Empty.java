package unnamed;

/** The one "nothing here" value. */
public enum Empty {
    INSTANCE
}
