package unnamed;

import java.util.concurrent.Executor;

// Runs a get-sign-in-intent request; delivery works as in BeginSignInController.
public class SignInIntentController extends BeginSignInController {
    public SignInIntentController(Executor executor, Callback callback) {
        super(executor, callback);
    }
}
