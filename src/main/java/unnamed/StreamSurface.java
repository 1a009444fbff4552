package unnamed;

/** A graph stream a session surface feeds. */
public final class StreamSurface {
    public final int streamId;

    public StreamSurface(int streamId) {
        this.streamId = streamId;
    }

    @Override
    public String toString() {
        return "Stream-" + streamId;
    }
}
