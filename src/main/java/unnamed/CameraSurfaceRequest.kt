/*
 * Another name for SurfaceRequest; the two are the same type.
 */
package unnamed

typealias CameraSurfaceRequest = SurfaceRequest
