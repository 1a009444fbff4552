package unnamed

/** The current logger, as the Kotlin callers read it. */
object PurchasesLogging {
    val handler: Logger
        get() = LoggerHolder.logger
}
