/*
 * An image frame with metadata; FrameBuffer's listener closes the frames that are pushed out.
 */
package unnamed;

public interface ImageFrame {
    ImageInfo getImageInfo();

    void close();
}
