package unnamed;

// Told once whether the framework handled a key event.
public interface KeyEventCallback {
    void onKeyEventHandled(boolean handled);
}
