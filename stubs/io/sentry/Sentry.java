// Stand-in for Sentry's static entry point: the current scopes, made with default options.
package io.sentry;

public final class Sentry {
    private static volatile IScopes currentScopes = new g2(new SentryOptions());

    private Sentry() {
    }

    public static IScopes getCurrentScopes() {
        return currentScopes;
    }
}
