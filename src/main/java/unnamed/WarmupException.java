package unnamed;

import android.os.RemoteException;

// A remote call to the maps service failed during warm-up.
public final class WarmupException extends RuntimeException {
    public WarmupException(RemoteException cause) {
        super(cause);
    }
}
