package unnamed;

// A permission request launched for the fragment identified by who.
public final class LaunchedRequest {
    public final String who;

    public LaunchedRequest(String who) {
        this.who = who;
    }
}
