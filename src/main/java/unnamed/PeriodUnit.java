/*
 * The units a Period value counts in: day, week, month, year, or UNKNOWN.
 */
package unnamed;

public enum PeriodUnit {
    DAY,
    WEEK,
    MONTH,
    YEAR,
    UNKNOWN
}
