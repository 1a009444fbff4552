/*
 * Authorization error codes; AUTHORIZE_FAILURE is the only one.
 */
package unnamed

enum class AuthErrorCode {
    AUTHORIZE_FAILURE,
}
