package unnamed;

// Receives the profile installer's diagnostics and its final result code (with optional data).
public interface InstallDiagnostics {
    void logCompressedDiagnostic();

    void onResult(int code, Object data);
}
