/*
 * Failed account result that carries the exception that caused it.
 */
package unnamed

class AccountError(val error: Exception) : AccountResult
