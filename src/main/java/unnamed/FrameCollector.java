/*
 * Owns one frame buffer, created along with the collector.
 */
package unnamed;

public final class FrameCollector {
    public final FrameBuffer buffer = new FrameBuffer();
}
