package unnamed;

// Delivers a get-sign-in-intent error; the work is in BeginSignInErrorRunnable.
public final class SignInIntentErrorRunnable extends BeginSignInErrorRunnable {
    public SignInIntentErrorRunnable(SignInIntentController controller, GetCredentialError error, int kind) {
        super(controller, error, kind);
    }
}
