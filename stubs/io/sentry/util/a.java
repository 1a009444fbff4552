// Stand-in for Sentry's integration registry: a(name) records an installed integration.
package io.sentry.util;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class a {
    public static final Set<String> integrations = new CopyOnWriteArraySet<>();

    private a() {
    }

    public static void a(String name) {
        integrations.add(name);
    }
}
