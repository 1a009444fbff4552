/*
 * Turns a date into UTC ISO 8601 text through DateFormatter, or epoch milliseconds.
 */
package unnamed

import java.util.Date

object DateConverter {
    fun toIsoString(date: Date): String = DateFormatter.format(date)

    fun toMillis(date: Date): Long = date.time
}
