/*
 * Camera use case subtype that adds nothing to CameraUseCase.
 */
package unnamed;

public class AnalysisUseCase extends CameraUseCase {
}
