/*
 * Lets code name the unit value type as EmptyValue.
 */
package unnamed

typealias EmptyValue = UnitValue
