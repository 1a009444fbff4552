package unnamed

object ResultNames {
    /** The name an account result is sent under. */
    fun nameOf(result: AccountResult): String = when (result) {
        is AccountSuccess -> "SUCCESS"
        is AccountError -> "ERROR"
        is AccountPending -> "PENDING"
        AccountStatus.CANCELLED -> "CANCELLED"
        AccountStatus.UNAVAILABLE -> "UNAVAILABLE"
    }
}
