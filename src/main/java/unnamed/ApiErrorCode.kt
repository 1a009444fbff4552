/*
 * Codes for a failed backend call: a network error or a bad request.
 */
package unnamed

enum class ApiErrorCode {
    NetworkError,
    BadRequest,
}
