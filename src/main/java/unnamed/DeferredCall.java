package unnamed;

import kotlin.jvm.functions.Function1;

/** A call kept until its connector is ready; kind 15 tells the callback whether it is. */
public final class DeferredCall implements Runnable {
    public final int kind;
    public final Object callback;
    public final Object target;

    public DeferredCall(int kind, Object callback, Object target) {
        this.kind = kind;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public void run() {
        ClientConnector connector = (ClientConnector) target;
        ((Function1) callback).invoke(connector.readyFlag.ready);
    }
}
