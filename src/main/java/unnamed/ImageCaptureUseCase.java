/*
 * A camera use case that adds nothing beyond CameraUseCase.
 */
package unnamed;

public class ImageCaptureUseCase extends CameraUseCase {
}
