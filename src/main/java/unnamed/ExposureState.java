/*
 * Six exposure states, declared as constants without behaviour.
 */
package unnamed;

public enum ExposureState {
    INACTIVE,
    SEARCHING,
    CONVERGED,
    LOCKED,
    FLASH_REQUIRED,
    PRECAPTURE
}
