package unnamed;

// Receives the value of a successful credential task, as CredentialSuccessHandler does.
public interface CredentialResponseHandler extends CredentialSuccessHandler {
}
