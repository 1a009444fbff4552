/*
 * Told which reader has an image available to acquire.
 */
package unnamed;

public interface ImageAvailableListener {
    void onImageAvailable(ImageReaderSource reader);
}
