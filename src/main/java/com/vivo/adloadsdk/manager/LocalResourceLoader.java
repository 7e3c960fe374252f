/*
 * Turns a package file already on the device into a plugin record and copies it into place.
 * resolveEntity builds the record from the file at path, and prepareFile then copies that same
 * file to the record's file path and tells the callback how it went. prepareFile does not repeat
 * resolveEntity's check that the source is a regular file, and it reports any open or copy failure
 * through the callback.
 */
package com.vivo.adloadsdk.manager;

import android.content.Context;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.loader.PluginInfo;
import com.vivo.adloadsdk.manager.check.DownloadCallback;
import com.vivo.adloadsdk.manager.entity.AdInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a plugin package from a file already on the device.
 */
public class LocalResourceLoader {

    private final String path;

    public LocalResourceLoader(String path) {
        this.path = path;
    }

    public AdInfo resolveEntity(Context context, PluginInfo info) {
        // A null path, or a path that is missing or is a directory, yields null, meaning there is
        // nothing to install.
        File source = path != null ? new File(path) : null;
        if (source == null || !source.isFile()) {
            return null;
        }
        AdInfo entity = new AdInfo();
        // Without plugin info the type is 0. The url keeps only the file name while the cache key
        // keeps the full path, so /sdcard/p.apk gives url p.apk.
        entity.setType(info != null ? info.type : 0);
        entity.setUrl(source.getName());
        entity.setCacheKey(source.getPath());
        return entity;
    }

    /**
     * Copies the package to the record's file path; null when that fails.
     */
    public File prepareFile(Context context, AdInfo entity, DownloadCallback callback) {
        File target = new File(entity.getFilePath(context));
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at end of stream. Each write takes just the bytes read, so a
            // short last chunk is not padded.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            AdLog.error("LocalResourceLoader", "copy failed: " + path, e);
            // Failures are reported with code -1 and the exception's text, and onComplete is then
            // skipped.
            if (callback != null) {
                callback.onError(-1, String.valueOf(e));
            }
            return null;
        }
        if (callback != null) {
            callback.onComplete(entity);
        }
        return target;
    }
}
