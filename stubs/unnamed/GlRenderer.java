// Stand-in for the OpenGL renderer host: it owns the texture ids, the input format and the output
// surfaces, and is bound to the thread that created it as its GL thread.
package unnamed;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public class GlRenderer {
    public boolean initialized = true;
    public final Thread glThread = Thread.currentThread();
    public final int primaryTextureId = 1;
    public final int secondaryTextureId = 2;
    public InputFormat inputFormat = InputFormat.DEFAULT;
    public ShaderProvider shaderProvider = new ShaderProvider();
    public final List<Surface> outputSurfaces = new ArrayList<>();
    // Each program build records the format it was built for.
    public final List<InputFormat> programs = new ArrayList<>();

    public void registerOutputSurface(Surface surface) {
        GlUtils.checkGlThread(glThread);
        outputSurfaces.add(surface);
    }

    public void createProgram(ShaderProvider provider) {
        programs.add(inputFormat);
    }
}
