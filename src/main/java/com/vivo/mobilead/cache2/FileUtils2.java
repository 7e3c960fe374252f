/*
 * Static file helpers: unzip extracts a zip stream into a directory, using makeDirs and createFile
 * for missing paths and rejecting entries that resolve outside the target, while deleteRecursively
 * removes a tree depth-first and deleteInBackground runs it on a worker thread under the class
 * lock. Failures are logged or swallowed, never thrown to callers.
 */
package com.vivo.mobilead.cache2;

import app.crypto.StringDecoderA;

import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils2 {

    /**
     * Swallows any Throwable from close, so cleanup in finally blocks never replaces the method's
     * result.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }

    }

    /**
     * Returns at once; the deletion runs later on a ThreadUtils thread, a null or empty path is
     * skipped, and errors are only logged.
     */
    public static void deleteInBackground(final String path) {
        ThreadUtils.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (!TextUtils.isEmpty(path)) {
                        // Deletions started through this method run one at a time because each
                        // holds the class lock.
                        synchronized (FileUtils2.class) {
                            FileUtils2.deleteRecursively(new File(path));
                        }
                    }
                } catch (Throwable t) {
                    String message = t.getMessage();
                    VADLog.e(StringDecoderA.decode(new byte[]{}, 35), message);
                }

            }
        });
    }

    /**
     * Missing parent directories are made first; returns false, without throwing, when the file
     * already exists.
     */
    private static boolean createFile(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            makeDirs(parent);
        }

        return file.createNewFile();
    }

    /**
     * Returns true only after every entry is written; a rejected entry or any exception gives
     * false, and files already extracted stay in place. Closing the ZipInputStream in finally also
     * closes the caller's stream.
     */
    public static boolean unzip(String assetPath, InputStream stream) {
        File filePath = new File(assetPath);
        boolean res = false;
        ZipInputStream in = null;
        OutputStream out = null;

        File newFile;
        try {
            if (!filePath.exists()) {
                makeDirs(filePath);
            }
            String basePath = filePath.getAbsolutePath() + StringDecoderA.decode(new byte[]{}, 63);
            String baseCanonicalPath = filePath.getCanonicalPath();

            //使用ZipInputStream来操作压缩文件
            if (Build.VERSION.SDK_INT >= 24) {
                // The charset-taking ZipInputStream constructor exists only from API 24; older
                // versions use the single-argument constructor's default name decoding.
                Charset charset = Charset.forName(StringDecoderA.decode(new byte[]{}, 198));
                in = new ZipInputStream(stream, charset);
            } else {
                in = new ZipInputStream(stream);
            }
            // 定义缓存数据的容器
            byte[] buffer = new byte[5 * 4096];
            // 定义一个指向压缩文件的指针
            ZipEntry entry;
            //循环读取压缩文件
            while ((entry = in.getNextEntry()) != null) {
                newFile = new File(basePath + entry.getName());
                // Any entry name containing this marker aborts the whole extraction with false.
                if (entry.getName().contains(StringDecoderA.decode(new byte[]{}, 168))) {
                    return false;
                }
                String entryCanonicalPath = newFile.getCanonicalPath();
                // An entry passes only if it resolves to the root itself or below it, so a name
                // climbing out through parent references fails. The separator suffix matters: with
                // root /data/out, a path /data/out2 would match a bare prefix test but is rejected
                // here.
                if (!entryCanonicalPath.equals(baseCanonicalPath)
                        && !entryCanonicalPath.startsWith(baseCanonicalPath + File.separator)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    //目录条目则创建对应的文件夹
                    makeDirs(newFile);
                } else {
                    try {
                        // A stale file is removed first so createFile starts fresh; a failure here
                        // is ignored.
                        if (newFile.exists()) {
                            newFile.delete();
                        }
                    } catch (Exception e) {
                    }
                    createFile(newFile);
                    //实例化一个文件输出流
                    out = new FileOutputStream(newFile);
                    // Copies the current entry only: read returns -1 at the end of this entry, not
                    // of the archive. The buffer holds 20480 bytes but each read asks for at most
                    // 4096.
                    while (true) {
                        //将压缩文件的数据循环读出，每次最多读取4096字节写入缓存
                        int limit = in.read(buffer, 0, 4096);
                        // A zero-byte read is retried once; a second zero throws, which the outer
                        // catch turns into false.
                        if (limit == 0) {
                            limit = in.read(buffer, 0, 4096);
                        }
                        if (limit < 0) {
                            break;
                        }
                        if (limit == 0) {
                            closeQuietly(out);
                            throw new IOException(StringDecoderA.decode(new byte[]{}, 2));
                        }

                        out.write(buffer, 0, limit);
                    }
                    // Closed per entry to free the handle before the next one; a later close of
                    // the same stream in finally goes through closeQuietly.
                    closeQuietly(out);
                }
            }
            //循环完成后则说明文件解压成功
            res = true;
        } catch (Exception e) {
            VADLog.e(StringDecoderA.decode(new byte[]{}, 228), e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.flush();
                } catch (Exception ex) {
                    // ignore
                }
                closeQuietly(out);
            }
            if (in != null) {
                closeQuietly(in);
            }

        }
        return res;
    }

    /**
     * Null or missing files are ignored; children go first because File.delete fails on a
     * non-empty directory, and failed deletes are not reported.
     */
    public static void deleteRecursively(File file) {
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null && listFiles.length > 0) {
                    File[] files = listFiles;
                    int count = listFiles.length;

                    for (int i = 0; i < count; ++i) {
                        deleteRecursively(files[i]);
                    }
                }
            }

            file.delete();
        }
    }

    /**
     * Returns true only if every missing directory was made, and true at once if the file exists.
     * With /a present, /a/b/c pushes c then b, so b is created before c.
     */
    private static boolean makeDirs(File file) {
        boolean result = false;

        try {
            Stack<File> dirs = new Stack();

            for (File tempFile = file; tempFile != null && !tempFile.exists(); tempFile = tempFile.getParentFile()) {
                dirs.push(tempFile);
            }

            boolean isSucess = true;

            // 从最外层的缺失目录开始逐级创建，一旦失败便不再尝试
            while (dirs.size() > 0) {
                File dir = dirs.pop();
                if (isSucess) {
                    isSucess = dir.mkdir();
                }
            }

            result = isSucess;
        } catch (Exception ignored) {
        }

        return result;
    }
}
