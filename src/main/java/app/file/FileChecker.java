package app.file;

import java.io.File;

/**
 * Whether a cache folder can be used: an existing directory the app can read and write.
 */
public class FileChecker {
    public static boolean isValidFile(File file) {
        return file != null && file.isDirectory() && file.canRead() && file.canWrite();
    }
}
