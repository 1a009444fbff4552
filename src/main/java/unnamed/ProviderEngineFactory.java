/*
 * Finds a provider and reports failure as a GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface ProviderEngineFactory {
    Object findProvider() throws GeneralSecurityException;
}
