package unnamed;

// The message type whose fields ConfigEncoderRegistry describes.
public final class MeasurementMessage {
}
