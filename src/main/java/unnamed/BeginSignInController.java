package unnamed;

import java.util.concurrent.Executor;

// Runs a begin-sign-in request; its outcome goes to the callback on the callback executor.
public class BeginSignInController {
    public final Executor executor;
    public final Callback callback;

    public BeginSignInController(Executor executor, Callback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public Executor callbackExecutor() {
        return executor;
    }

    public interface Callback {
        void onError(GetCredentialError error);
    }
}
