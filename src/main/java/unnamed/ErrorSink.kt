package unnamed

/** Told of a purchase error, and whether the user cancelled. */
fun interface ErrorSink {
    fun dispatch(error: PurchaseError?, userCancelled: Boolean)
}
