/*
 * The kinds of session error: unknown, or a surface that needs resetting.
 */
package unnamed;

public enum SessionErrorType {
    SESSION_ERROR_UNKNOWN,
    SESSION_ERROR_SURFACE_NEEDS_RESET
}
