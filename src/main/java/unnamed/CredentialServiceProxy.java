/*
 * Proxy for the identity credential service, built over a remote binder.
 */
package unnamed;

import android.os.IBinder;

// Proxy of the identity credential service.
public final class CredentialServiceProxy extends BinderProxy implements CredentialService {
    /**
     * Fixed interface name passed to BinderProxy alongside the remote binder.
     */
    public static final String DESCRIPTOR = "com.google.android.gms.identitycredentials.internal.IIdentityCredentialService";

    public CredentialServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
