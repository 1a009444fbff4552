package unnamed;

// The transport backend's settings: the JSON encoder of request batches and the read timeout.
public final class CctBackend {
    public final JsonEncoder encoder;
    public final int readTimeout;

    public CctBackend(JsonEncoder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }
}
