package unnamed;

/** The app-wide warning log under another name; INSTANCE is AppLog's. */
public final class AppLogger extends AppLog {
    private AppLogger() {
    }
}
