/*
 * An immutable outcome that records only whether validation passed.
 */
package unnamed;

public final class ValidationResult {
    private final boolean valid;

    public ValidationResult(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }
}
