/*
 * An exit offer type enum whose only constant is DISMISS.
 */
package unnamed;

public enum ExitOfferType {
    DISMISS
}
