/*
 * Six kinds of help path, the last being UNKNOWN.
 */
package unnamed;

public enum HelpPathType {
    MISSING_PURCHASE,
    REFUND_REQUEST,
    CHANGE_PLANS,
    CANCEL,
    CUSTOM_URL,
    UNKNOWN
}
