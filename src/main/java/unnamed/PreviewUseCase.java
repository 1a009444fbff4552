/*
 * A CameraUseCase subtype that adds no members of its own.
 */
package unnamed;

public class PreviewUseCase extends CameraUseCase {
}
