package unnamed;

import java.io.File;

public final class FileDeleter {
    private FileDeleter() {
    }

    /** Deletes a file, or a folder with everything in it; answers whether it is gone. */
    public static boolean deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
