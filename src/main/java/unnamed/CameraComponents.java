package unnamed;

/** What the factory adapter is built from: the lazily created pipe, options and extras. */
public final class CameraComponents {
    public final Object lazyPipe;
    public final Object options;
    public final Object extras;

    public CameraComponents(SynchronizedLazyValue lazyPipe, CameraOptions options, CameraExtras extras) {
        this.lazyPipe = lazyPipe;
        this.options = options;
        this.extras = extras;
    }
}
