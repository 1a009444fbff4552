package unnamed;

/** The one Unit value that the lambda and coroutine bodies return. */
public enum UnitValue {
    INSTANCE;

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
