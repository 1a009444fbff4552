package unnamed

/** Builds, when invoked, the log line of a billing outcome that came after the first one. */
class LogMessageBuilder(val category: ErrorCode, val outcome: BillingOutcome, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = "Billing outcome already handled, ignoring $outcome"
}
