package unnamed

/** A billing period: [value] units of [unit], with its ISO 8601 form. */
data class Period(@JvmField val value: Int, @JvmField val unit: PeriodUnit, @JvmField val iso8601: String)
