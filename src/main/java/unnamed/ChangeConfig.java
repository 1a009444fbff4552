package unnamed;

// Describes a change and holds the handler that applies it.
public final class ChangeConfig {
    public final Object handler;

    public ChangeConfig(Object handler) {
        this.handler = handler;
    }
}
