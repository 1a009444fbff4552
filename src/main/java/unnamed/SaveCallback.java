package unnamed;

// Told where a file was saved, or why saving it failed.
public interface SaveCallback {
    void onSuccess(String path);

    void onError(String message, String details);
}
