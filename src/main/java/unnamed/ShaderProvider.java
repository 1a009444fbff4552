package unnamed;

/** Supplies the fragment shader the renderer builds its program with. */
public class ShaderProvider {
}
