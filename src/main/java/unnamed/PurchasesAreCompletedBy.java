/*
 * Says which of two parties completes purchases.
 */
package unnamed;

public enum PurchasesAreCompletedBy {
    REVENUECAT,
    MY_APP
}
