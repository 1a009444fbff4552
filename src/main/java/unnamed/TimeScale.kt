package unnamed

import kotlin.time.DurationUnit as KotlinDurationUnit

/** Units a duration can be read in. */
enum class TimeScale(val unit: KotlinDurationUnit) {
    MILLISECONDS(KotlinDurationUnit.MILLISECONDS),
    SECONDS(KotlinDurationUnit.SECONDS),
    MINUTES(KotlinDurationUnit.MINUTES),
    HOURS(KotlinDurationUnit.HOURS),
    DAYS(KotlinDurationUnit.DAYS),
}
