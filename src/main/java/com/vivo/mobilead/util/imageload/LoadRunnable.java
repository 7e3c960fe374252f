/*
 * Carries out one loadImage request on a ThreadUtils3 worker. It checks ImageCache first and, on a
 * hit, posts the cached bitmap or bytes and file to the listener. On a miss it either starts an
 * ImageFetchTask, waits up to 10 seconds and fires the matching notify method, or, when a task for
 * the URL is already mapped and a listener is given, has the loader thread attach the listener to
 * it. Task removal and listener attachment both run on the loader's handler, so they happen in the
 * order they were posted.
 */
package com.vivo.mobilead.util.imageload;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.graphics.Bitmap;
import android.os.Build;

import com.vivo.mobilead.cache2.ImageCache;
import com.vivo.mobilead.model.AdLoadResult;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.ThreadUtils3;
import com.vivo.mobilead.util.imageload.listener.ImageLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

class LoadRunnable extends SafeRunnable {

    final ImageLoader2 loader;
    final String url;
    final ImageLoadListener listener;

    public LoadRunnable(ImageLoader2 loader, String url, ImageLoadListener listener) {
        this.loader = loader;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void safelyRun() {
        Bitmap bitmap = null;
        byte[] bytes = null;
        File file = null;
        // url is non-empty here because loadImage rejects empty URLs before creating this
        // runnable.
        boolean asFile = url.endsWith(StringDecoder2.decode(new byte[]{}, 210));
        if (asFile) {
            if (Build.VERSION.SDK_INT >= 28) {
                file = ImageCache.getInstance().getFile(url);
            }
            bytes = ImageCache.getInstance().getBytes(url);
        } else {
            bitmap = ImageCache.getInstance().getBitmap(url);
        }
        if (bitmap == null && bytes == null && file == null) {
            //无资源
            //判断是否已经有相同url的任务在执行加载
            if (ImageLoader2.getTasks().get(url) == null || listener == null) {
                ImageFetchTask task = new ImageFetchTask.Builder(url).setListener(listener).build();
                ImageLoader2.getTasks().put(url, task);
                Future<AdLoadResult> future = ThreadUtils3.submit(task);
                AdLoadResult result;
                try {
                    // Blocks this worker for up to 10000 ms; a timeout, an interruption or an
                    // exception from the task ends in the catch below with code 402110.
                    result = future.get(10000L, TimeUnit.MILLISECONDS);
                    GalbeTecError error = result.error;
                    if (error == null) {
                        if (!url.endsWith(StringDecoder2.decode(new byte[]{}, 185))) {
                            task.notifyBitmap(result.bitmap);
                        } else {
                            task.notifyFileLoaded(result.bytes, result.file);
                        }
                    } else {
                        //加载失败
                        task.notifyError(error);
                    }
                } catch (Exception e) {
                    if (task != null) {
                        task.notifyError(new GalbeTecError(StringDecryptor.decode(new byte[]{}, 74), 402110));
                    }
                } finally {
                    // Posted rather than done inline so that it is ordered with pending
                    // AddListenerRunnables on the loader thread.
                    ImageLoader2.getHandler(loader).post(new RemoveTaskRunnable());
                }
            } else {
                //有相同url的任务在执行加载，增加监听回调
                ImageLoader2.getHandler(loader).post(new AddListenerRunnable());
            }
        } else {
            //有可用资源
            TaskExecutor.getInstance().execute(
                    new BitmapResultNotifier(bytes, file,
                            bitmap)
            );
        }
    }

    private class BitmapResultNotifier extends SafeRunnable {

        final byte[] bytes;
        final File file;
        final Bitmap bitmap;

        BitmapResultNotifier(byte[] bytes, File file, Bitmap bitmap) {
            this.bytes = bytes;
            this.file = file;
            this.bitmap = bitmap;
        }

        @Override
        public void safelyRun() {
            if (listener != null) {
                // A hit prefers the bitmap; otherwise the bytes and file are passed as found, and
                // either may be null.
                if (bitmap != null) {
                    listener.onImageLoaded(url, bitmap);
                } else {
                    listener.onFileLoaded(url, bytes, file);
                }
            }
        }
    }

    private class AddListenerRunnable extends SafeRunnable {

        @Override
        public void safelyRun() {
            //给正在执行的任务追加监听
            ImageFetchTask task = ImageLoader2.getTasks().get(url);
            if (task == null || !task.addListener(listener)) {
                //任务已结束，重新加载（此时多已在缓存中）
                ImageLoader2.getTasks().remove(url, task);
                loader.loadImage(url, listener);
            }
        }
    }

    private class RemoveTaskRunnable extends SafeRunnable {

        @Override
        public void safelyRun() {
            //任务结束，移除记录
            ImageLoader2.getTasks().remove(url);
        }
    }

}
