// Stand-in for Sentry's SentryOptions: the options the app's callbacks read, with the SDK's
// defaults.
package io.sentry;

import android.util.Log;

public class SentryOptions {
    public static final class Dsn {
        public final String b;

        public Dsn(String publicKey) {
            this.b = publicKey;
        }
    }

    public static final class ShakeOptions {
        public boolean onShakeEnabled;

        public boolean isOnShakeEnabled() {
            return onShakeEnabled;
        }
    }

    public static final class FeedbackOptions {
        public final ShakeOptions x = new ShakeOptions();
    }

    public String dsnPublicKey;
    public String release;
    public String environment = "production";
    public String effectiveOrgId;
    public long shutdownTimeoutMillis = 2000;
    public long flushTimeoutMillis = 15000;
    public final FeedbackOptions feedbackOptions = new FeedbackOptions();
    /**
     * Sentry defaults to a no-op logger; this stub prints every message to Logcat at debug level.
     */
    public ILogger logger = (level, message, args) -> Log.println(Log.DEBUG, "Sentry", String.format(message, args));

    public Dsn retrieveParsedDsn() {
        return new Dsn(dsnPublicKey);
    }
}
