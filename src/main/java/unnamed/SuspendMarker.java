package unnamed;

/** The one marker a suspend body returns when it suspended and will be resumed later. */
public enum SuspendMarker {
    COROUTINE_SUSPENDED
}
