package unnamed

/** A backend call failed; [error] says how, with an optional detail from the server. */
open class ApiException(@JvmField val error: Error, message: String?) : Exception(message) {
    class Error(@JvmField val code: ApiErrorCode, @JvmField val detail: String?)
}
