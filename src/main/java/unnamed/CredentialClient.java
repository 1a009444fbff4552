/*
 * Overrides GmsClient's createServiceInterface to wrap a binder in a new CredentialServiceProxy.
 */
package unnamed;

import android.os.IBinder;

// Client of the identity credential service.
public final class CredentialClient extends GmsClient {
    public CredentialClient(IBinder binder) {
        super(binder);
    }

    @Override
    protected Object createServiceInterface(IBinder binder) {
        return new CredentialServiceProxy(binder);
    }
}
