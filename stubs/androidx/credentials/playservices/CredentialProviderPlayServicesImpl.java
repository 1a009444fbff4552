// Stand-in for the androidx credentials Play services provider: only its success-listener
// bridges, which hand a task's value to the waiting handler.
package androidx.credentials.playservices;

import unnamed.CredentialResponseHandler;
import unnamed.CredentialResultHandler;
import unnamed.CredentialSuccessHandler;

public final class CredentialProviderPlayServicesImpl {
    private CredentialProviderPlayServicesImpl() {
    }

    public static void $r8$lambda$wNyRQU4FRR3qZkFIXqBcIQRWXcc(CredentialSuccessHandler handler, Object value) {
        handler.invoke(value);
    }

    public static void $r8$lambda$wBiSTxUbOhG0ep8ucfM6ivfiSz8(CredentialResultHandler handler, Object value) {
        handler.invoke(value);
    }

    public static void $r8$lambda$NQbSk4pvJcM237tlhW3qXRMIF0Y(CredentialResponseHandler handler, Object value) {
        handler.invoke(value);
    }
}
