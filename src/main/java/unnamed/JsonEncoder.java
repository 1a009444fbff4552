package unnamed;

/** Encodes objects to JSON by the encoders of its config. */
public final class JsonEncoder {
    public final Object config;

    public JsonEncoder(JsonEncoderConfig config) {
        this.config = config;
    }
}
