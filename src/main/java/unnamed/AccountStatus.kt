/*
 * Account outcomes without data: the request was cancelled, or it was unavailable.
 */
package unnamed

enum class AccountStatus : AccountResult {
    CANCELLED,
    UNAVAILABLE,
}
