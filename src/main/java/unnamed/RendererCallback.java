package unnamed;

// Resumed once with the renderer mode, or with an ErrorResult.
public interface RendererCallback {
    void resumeWith(Object result);
}
