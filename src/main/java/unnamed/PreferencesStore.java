package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

/** The sign-in values kept in a preferences file; one store per process. */
public final class PreferencesStore {
    private static final String FILE = "com.google.android.gms.signin";

    private static PreferencesStore instance;

    public final ReentrantLock lock = new ReentrantLock();

    public final SharedPreferences preferences;

    private PreferencesStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static synchronized PreferencesStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesStore(
                context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE));
        }
        return instance;
    }

    /** Values are stored per account under "prefix:accountId". */
    public static String keyFor(String prefix, String accountId) {
        return prefix + ":" + accountId;
    }

    /** Waits until the file has been read, so later reads don't block. */
    public void load() {
        lock.lock();
        try {
            preferences.getAll();
        } finally {
            lock.unlock();
        }
    }

    public String getValue(String key) {
        lock.lock();
        try {
            return preferences.getString(key, null);
        } finally {
            lock.unlock();
        }
    }
}
