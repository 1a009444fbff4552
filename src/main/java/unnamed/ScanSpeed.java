/*
 * Three scanning modes a ScannerController holds, NO_DUPLICATES by default.
 */
package unnamed;

public enum ScanSpeed {
    NO_DUPLICATES,
    NORMAL,
    UNRESTRICTED
}
