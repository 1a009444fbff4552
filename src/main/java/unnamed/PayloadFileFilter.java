package unnamed;

import java.io.File;
import java.io.FileFilter;

/** Accepts the folders that removeFile moved aside from the payload folder of the given cache. */
public final class PayloadFileFilter implements FileFilter {
    public final CameraValidator cache;

    public PayloadFileFilter(CameraValidator cache) {
        this.cache = cache;
    }

    @Override
    public boolean accept(File file) {
        return file.getName().startsWith(((File) cache.storage).getName() + ".trash");
    }
}
