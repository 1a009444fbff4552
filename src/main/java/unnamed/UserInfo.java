package unnamed;

/** An app user id and whether its use is limited. */
public final class UserInfo {
    public final String id;
    private final boolean limited;

    public UserInfo(String id, boolean limited) {
        this.id = id;
        this.limited = limited;
    }

    public boolean isLimited() {
        return limited;
    }
}
