/*
 * The stabilization modes a VideoStabilizationFeature can carry: OFF, PREVIEW and ON.
 */
package unnamed;

public enum VideoStabilizationMode {
    OFF,
    PREVIEW,
    ON
}
