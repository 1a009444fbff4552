package unnamed;

public interface ResultCallback {
    /**
     * Receives one result object. Its type is left to the implementer.
     */
    void onResult(Object obj);
}
