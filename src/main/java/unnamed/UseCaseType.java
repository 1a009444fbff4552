/*
 * Lists four camera use case kinds, from PREVIEW to IMAGE_ANALYSIS.
 */
package unnamed;

public enum UseCaseType {
    PREVIEW,
    IMAGE_CAPTURE,
    VIDEO_CAPTURE,
    IMAGE_ANALYSIS
}
