package app.cache;

import app.image.Md5Utils;

import java.io.File;

/**
 * One cached file under a cache folder, named by the MD5 of its key.
 */
public class FileCache {
    public final File file;

    public FileCache(File file) {
        this.file = file;
    }

    /** The entry for key under root, or null when nothing is cached for it. */
    public static FileCache get(File root, String key) {
        File file = new File(root, Md5Utils.md5OfString(key));
        return file.exists() ? new FileCache(file) : null;
    }
}
