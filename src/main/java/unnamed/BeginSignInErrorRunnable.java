/*
 * run passes the stored error to the controller's callback on whatever thread runs it. kind is
 * only stored and never read by run.
 */
package unnamed;

// Delivers a credential error to the controller's callback (kind 0).
public class BeginSignInErrorRunnable implements Runnable {
    public final BeginSignInController controller;
    public final GetCredentialError error;
    public final int kind;

    public BeginSignInErrorRunnable(BeginSignInController controller, GetCredentialError error, int kind) {
        this.controller = controller;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.callback.onError(error);
    }
}
