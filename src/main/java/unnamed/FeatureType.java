/*
 * Enum listing five feature types, with no behaviour of its own.
 */
package unnamed;

public enum FeatureType {
    VIDEO_STABILIZATION,
    DYNAMIC_RANGE,
    IMAGE_FORMAT,
    RECORDING_QUALITY,
    FPS_RANGE
}
