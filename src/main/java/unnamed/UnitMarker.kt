/*
 * Gives UnitValue the second name UnitMarker; both names mean one type.
 */
package unnamed

typealias UnitMarker = UnitValue
