/*
 * Fetches one image URL into ImageCache, reads it back and hands the outcome to every listener
 * gathered for that URL. call runs on a worker thread and skips the network when the cache already
 * holds the URL; otherwise it requests the URL with executeWithRetry. It returns an AdLoadResult
 * with a bitmap, with bytes and possibly a file for URLs ending in the decoded suffix, or with an
 * error. The caller then invokes one notify method, which posts each callback to TaskExecutor,
 * clears the list and marks the task notified, so addListener refuses later listeners.
 */
package com.vivo.mobilead.util.imageload;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.cache2.ImageCache;
import com.vivo.mobilead.model.AdLoadResult;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.net.AdHttpExecutor;
import com.vivo.mobilead.net.AdRequest;
import com.vivo.mobilead.net.HttpException;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.imageload.listener.ImageLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

/**
 * 文 件 名: ImageFetchTask
 * 描    述: 图片下载任务
 */
public class ImageFetchTask implements Callable<AdLoadResult> {
    Builder builder;
    /**
     * A Vector, used together with synchronized methods, keeps adding listeners and notifying them
     * from interleaving; the list is emptied after notification.
     */
    List<ImageLoadListener> listeners;
    /**
     * Set by each notify method; once true, addListener returns false and the caller must start a
     * new load.
     */
    private boolean notified;

    public ImageFetchTask(Builder builder) {
        this.builder = builder;
        listeners = new Vector<ImageLoadListener>();
        if (builder.listener != null) {
            listeners.add(builder.listener);
        }
    }

    private void postTask(SafeRunnable runnable) {
        TaskExecutor.getInstance().execute(runnable);
    }

    @Override
    public AdLoadResult call() {
        boolean asFile;
        String url = builder.url;
        // The suffix test decides the shape of the result: a bitmap, or bytes and a file.
        if (!TextUtils.isEmpty(url) && url.endsWith(StringDecoder2.decode(new byte[]{}, 237))) {
            asFile = true;
        } else {
            asFile = false;
        }
        // A cached URL skips the request. In both cases the data is read from ImageCache
        // afterwards, not taken from the response.
        boolean isCached = ImageCache.getInstance().hasPrimary(url);
        AdLoadResult result = new AdLoadResult();

        if (!isCached) {
            AdRequest request = new AdRequest(url, null);
            AdHttpExecutor executor = new AdHttpExecutor(request);
            try {
                Object response = executor.executeWithRetry(1);
                // A response that is not a RequestResult passes through as success.
                if (response instanceof AdRequest.RequestResult) {
                    boolean success = ((AdRequest.RequestResult) response).success;
                    if (!success) {
                        //请求未成功
                        result.error = new GalbeTecError(StringDecoder2.decode(new byte[]{}, 87), 40214);
                        return result;
                    }
                }
            } catch (HttpException e) {
                VADLog.e(StringDecoder2.decode(new byte[]{}, 25), StringDecryptor.decode(new byte[]{}, 110) + e.getMessage());
                //请求异常
                result.error = new GalbeTecError(StringDecoder2.decode(new byte[]{}, 13), 40214);
                return result;
            }
        }
        if (!asFile) {
            // If the cache lookup returns null, the result carries neither data nor an error.
            result.bitmap = ImageCache.getInstance().getBitmap(url);
        } else {
            // The file is read only on API 28 and above; older versions get bytes alone.
            if(Build.VERSION.SDK_INT >= 28){
                result.file = ImageCache.getInstance().getFile(url);
            }
            result.bytes = ImageCache.getInstance().getBytes(url);
        }
        return result;
    }

    /**
     * Callbacks run later on TaskExecutor, so listeners see the bitmap after this method returns;
     * null listeners are skipped.
     */
    public synchronized void notifyBitmap(final Bitmap bitmap) {
        try {
            for (final ImageLoadListener listener : listeners) {
                if (listener != null) {
                    postTask(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            listener.onImageLoaded(builder.url, bitmap);
                        }
                    });
                }
            }
            listeners.clear();
            notified = true;
        } catch (Exception e) {
            VADLog.e(StringDecryptor.decode(new byte[]{}, 2), e.getMessage());
        }
    }

    /**
     * Unlike the two other notify methods, this one has no catch, so an exception from posting
     * propagates to the caller.
     */
    public synchronized void notifyError(final GalbeTecError error) {
        for (final ImageLoadListener listener : listeners) {
            if (listener != null) {
                postTask(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        listener.onError(error);
                    }
                });
            }
        }
        listeners.clear();
        notified = true;
    }

    /** Adds a listener to a running task; false once the task has notified its listeners. */
    public synchronized boolean addListener(ImageLoadListener listener) {
        return !notified && listeners.add(listener);
    }

    public synchronized void notifyFileLoaded(final byte[] bytes, final File file) {
        try {
            for (final ImageLoadListener listener : listeners) {
                if (listener != null) {
                    postTask(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            listener.onFileLoaded(builder.url, bytes, file);
                        }
                    });
                }
            }
            listeners.clear();
            notified = true;
        } catch (Exception e) {
            VADLog.e(StringDecoder2.decode(new byte[]{}, 218), e.getMessage());
        }
    }

    /**
     * The task keeps a reference to this builder and reads url from it both in call and in the
     * callbacks.
     */
    public static class Builder {
        @NonNull
        private String url;
        private ImageLoadListener listener;

        public Builder(String url) {
            setUrl(url);
        }

        public Builder setListener(ImageLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ImageFetchTask build() {
            return new ImageFetchTask(this);
        }
    }
}
