package unnamed;

// Receives the value of a successful credential task.
public interface CredentialSuccessHandler {
    void invoke(Object value);
}
