/*
 * Gives access to the Android media image behind a frame.
 */
package unnamed;

import android.media.Image;

public interface FrameProxy {
    Image getMediaImage();
}
