/*
 * Seven focus states: inactive, passive or active scanning, focused or not.
 */
package unnamed;

public enum FocusState {
    INACTIVE,
    PASSIVE_SCAN,
    PASSIVE_FOCUSED,
    ACTIVE_SCAN,
    LOCKED_FOCUSED,
    LOCKED_NOT_FOCUSED,
    PASSIVE_NOT_FOCUSED
}
