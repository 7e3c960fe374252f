/*
 * Entry point for loading an image URL with an optional listener. loadImage reports an empty URL
 * as error 40219 through TaskExecutor; any other URL goes to a LoadRunnable on ThreadUtils3. The
 * static tasks map, keyed by URL, holds in-flight ImageFetchTasks so that later requests can
 * attach to a running download. The private HandlerThread's handler is where LoadRunnable
 * serializes attaching listeners and removing finished tasks.
 */
package com.vivo.mobilead.util.imageload;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.ThreadUtils3;
import com.vivo.mobilead.util.imageload.listener.ImageLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 文 件 名: ImageLoader2
 * 描    述: 图片加载器
 */
public class ImageLoader2 {
    /**
     * Static and concurrent because LoadRunnable writes it from worker threads and reads it on the
     * loader thread.
     */
    private static ConcurrentHashMap<String, ImageFetchTask> tasks = new ConcurrentHashMap<>();

    private HandlerThread thread;
    private Handler handler;

    private static volatile ImageLoader2 instance;

    public static ImageLoader2 getInstance() {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new ImageLoader2();
                }
            }
        }
        return instance;
    }

    private ImageLoader2() {
        thread = new HandlerThread(StringDecoder2.decode(new byte[]{}, 222));
        thread.start();
        // The handler is bound to this thread's looper, so posted runnables run one at a time in
        // posting order.
        handler = new Handler(thread.getLooper());
    }

    /**
     * Static accessor that LoadRunnable uses to post onto the loader's thread.
     */
    public static Handler getHandler(ImageLoader2 loader) {
        return loader.handler;
    }

    public static ConcurrentHashMap<String, ImageFetchTask> getTasks() {
        return tasks;
    }

    public void loadImage(String url) {
        // Without a listener the image is still fetched into the cache.
        loadImage(url, null);
    }

    /**
     * 加载图片
     *
     * @param url      图片地址
     * @param listener 图片加载监听
     */
    public void loadImage(final String url, final ImageLoadListener listener) {
        if (TextUtils.isEmpty(url)) {
            //若图片地址为空，则加载失败
            TaskExecutor.getInstance().execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    // With a null listener the empty-URL case does nothing.
                    if (listener != null) {
                        listener.onError(new GalbeTecError(StringDecryptor.decode(new byte[]{}, 68), 40219));
                    }
                }
            });
            return;
        }
        ThreadUtils3.execute(new LoadRunnable(this, url, listener));
    }

}
