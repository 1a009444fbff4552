/*
 * Lists how the customer center can be shown; full screen only.
 */
package unnamed;

public enum CustomerCenterDisplayMode {
    FULL_SCREEN
}
