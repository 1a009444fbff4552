/*
 * Kinds of customer center events: an impression or a chosen survey option.
 */
package unnamed;

public enum CustomerCenterEventType {
    IMPRESSION,
    SURVEY_OPTION_CHOSEN
}
