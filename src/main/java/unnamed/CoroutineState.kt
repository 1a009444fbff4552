/*
 * SuspendMarker under another name, so its marker is reachable here too.
 */
package unnamed

typealias CoroutineState = SuspendMarker
