package unnamed;

import android.os.IInterface;

// The identity credential service as its clients see it.
public interface CredentialService extends IInterface {
}
