package unnamed;

// Holds the current app user identity.
public final class IdentityManager {
    private final Object identity;

    public IdentityManager(Object identity) {
        this.identity = identity;
    }

    public Object identity() {
        return identity;
    }
}
