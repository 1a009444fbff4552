/*
 * Metadata of an image frame; here it is just the rotation in degrees.
 */
package unnamed;

public interface ImageInfo {
    int getRotationDegrees();
}
