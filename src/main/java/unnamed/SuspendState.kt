/*
 * Another name for SuspendMarker, whose only value marks a suspended body.
 */
package unnamed

typealias SuspendState = SuspendMarker
