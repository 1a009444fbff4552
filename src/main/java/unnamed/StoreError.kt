package unnamed

/** A failed store request: its code and message. */
class StoreError(val code: StoreErrorCode, val message: String) {
    override fun toString(): String = "StoreError(code=$code, message=$message)"
}
