/*
 * A type with no members, passed along as the camera options.
 */
package unnamed;

public final class CameraOptions {
}
