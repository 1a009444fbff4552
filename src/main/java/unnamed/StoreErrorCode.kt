/*
 * The codes for a failed store request; UnknownError is the only one.
 */
package unnamed

enum class StoreErrorCode {
    UnknownError,
}
