// Stand-in for Sentry's argument check: h throws IllegalArgumentException with the message.
package io.sentry;

public final class v {
    private v() {
    }

    public static void h(String message) {
        throw new IllegalArgumentException(message);
    }
}
