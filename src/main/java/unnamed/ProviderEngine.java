package unnamed;

import java.security.Provider;

// Makes an engine (a cipher, a digest, ...) from a security provider; throws when it can't.
public interface ProviderEngine {
    Object create(Provider provider) throws Exception;
}
