package unnamed;

/** Receives camera events from the pipe. */
public interface CameraEventSink {
}
