/*
 * A type with no members, carried along as the camera extras.
 */
package unnamed;

public final class CameraExtras {
}
