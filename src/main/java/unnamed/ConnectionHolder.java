package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the connection request in progress, if any. */
public final class ConnectionHolder {
    public final AtomicReference<Object> pending = new AtomicReference<>();
}
