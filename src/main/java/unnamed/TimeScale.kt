package unnamed

import kotlin.time.DurationUnit as KotlinDurationUnit

/** Units a duration can be read in. */
enum class TimeScale(val unit: KotlinDurationUnit) {
    SECONDS(KotlinDurationUnit.SECONDS),
}
