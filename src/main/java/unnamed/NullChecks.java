/*
 * Every method here throws and none returns; uninitialized just forwards to throwUninitialized.
 */
package unnamed;

import kotlin.UninitializedPropertyAccessException;

// Throws the errors of Kotlin's null and lateinit checks.
public final class NullChecks {
    private NullChecks() {
    }

    public static void throwNull(String message) {
        throw new NullPointerException(message);
    }

    public static void throwUninitialized(String propertyName) {
        // For propertyName "token" the message is "lateinit property token has not been
        // initialized".
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static void uninitialized(String propertyName) {
        throwUninitialized(propertyName);
    }
}
