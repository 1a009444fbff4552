// Stand-in for Sentry Android's SentryAndroid: b sets the flag when the scope has a started session.
package io.sentry.android.core;

import io.sentry.IScope;
import io.sentry.Session;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SentryAndroid {
    private SentryAndroid() {
    }

    public static void b(AtomicBoolean sessionStarted, IScope scope) {
        Session session = scope.getSession();
        if (session != null && session.a != null) {
            sessionStarted.set(true);
        }
    }
}
