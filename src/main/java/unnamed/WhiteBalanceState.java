/*
 * Enumerates four white-balance states: INACTIVE, SEARCHING, CONVERGED and LOCKED.
 */
package unnamed;

public enum WhiteBalanceState {
    INACTIVE,
    SEARCHING,
    CONVERGED,
    LOCKED
}
