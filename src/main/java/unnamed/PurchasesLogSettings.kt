package unnamed

/** The configured log level, as the Kotlin callers read it. */
object PurchasesLogSettings {
    val level: LogLevel
        get() = LogConfig.level
}
