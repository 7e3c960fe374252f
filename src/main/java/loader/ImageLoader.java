/*
 * Keeps one shared instance whose single background thread handles displayImage requests one at a
 * time in submission order, checking the cache, downloading on a miss and decoding, then posts the
 * outcome to a main-thread Handler. The callback hears every non-empty request, with a null bitmap
 * when fetching or decoding fails, while the view is set only on success.
 */
package loader;

import app.image.AppLog;
import app.image.FileCache;
import app.image.ImageLoader2;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows an image by URL: from the file cache when it is there, else fetched and stored in the
 * cache first; the bitmap goes to the view and to the callback on the main thread.
 */
public class ImageLoader {

    public interface Callback {
        void onLoaded(String url, Bitmap bitmap);
    }

    public static class DisplayOptions {
        public final String tag;

        public DisplayOptions(String tag) {
            this.tag = tag;
        }
    }

    private static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * One thread, so a slow download holds back every later request.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(final String url, final ImageView view, final Callback callback, final DisplayOptions options) {
        // An empty or null url returns without calling the callback at all.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File file = FileCache.findCachedFile(url);
                if (file == null) {
                    file = fetch(url, options);
                }
                final Bitmap bitmap = file == null ? null : ImageLoader2.loadFile(file, view);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null && bitmap != null) {
                            view.setImageBitmap(bitmap);
                        }
                        if (callback != null) {
                            callback.onLoaded(url, bitmap);
                        }
                    }
                });
            }
        });
    }

    /** Downloads url into the cache folder and returns the stored file. */
    private static File fetch(String url, DisplayOptions options) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each give up after 10 seconds and throw into the catch below.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status but 200 gives null and writes no file.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            String name = FileCache.hashKey(url);
            File target = new File(FileCache.getStoreDir(), name);
            try (InputStream in = connection.getInputStream()) {
                // A failed copy returns null; try-with-resources closes the stream either way.
                if (!FileCache.copyStream(in, target)) {
                    return null;
                }
            }
            return target;
        } catch (Exception e) {
            // Connection, timeout and I/O errors are logged with the options' tag, or a null tag
            // when options is null, and yield null.
            AppLog.logErrorWithCause(options == null ? null : options.tag, url, e);
            return null;
        } finally {
            // Disconnect runs on every path, including the early null returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
