/*
 * PendingSurfaceRequest is another name for SurfaceRequest; values under either name are the same
 * type.
 */
package unnamed

typealias PendingSurfaceRequest = SurfaceRequest
