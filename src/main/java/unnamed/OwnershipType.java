/*
 * How an item is owned: purchased, family-shared, assigned or unknown.
 */
package unnamed;

public enum OwnershipType {
    PURCHASED,
    FAMILY_SHARED,
    ASSIGNED,
    UNKNOWN
}
