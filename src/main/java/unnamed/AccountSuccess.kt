/*
 * The success case of AccountResult; its email field may be null.
 */
package unnamed

class AccountSuccess(val obfuscatedEmail: String?) : AccountResult
