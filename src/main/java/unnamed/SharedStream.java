/*
 * A camera use case subclass that adds no members of its own.
 */
package unnamed;

public class SharedStream extends CameraUseCase {
}
