/*
 * Holds the string keys of the target class and target name options.
 */
package unnamed;

public final class TargetConfig {
    public static final String OPTION_TARGET_CLASS = "camerax.core.target.class";
    public static final String OPTION_TARGET_NAME = "camerax.core.target.name";

    private TargetConfig() {
    }
}
