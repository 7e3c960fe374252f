/*
 * Checks ImageLoader's network-then-disk path. The first displayImage fetches the PNG from a local
 * server and stores it in FileCache, and the second is served without another request. The load
 * helper idles the main looper while waiting, so work posted there, such as the completion
 * callback, can run.
 */
package app.image;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import loader.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {
    /**
     * Base-64 encoded PNG bytes that the local server sends as the image body.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private Bitmap load(String url, ImageView view) throws Exception {
        AtomicReference<Bitmap> got = new AtomicReference<>();
        AtomicInteger calls = new AtomicInteger();
        ImageLoader.getInstance().displayImage(url, view, (u, b) -> { got.set(b); calls.incrementAndGet(); }, null);
        // Polls up to 250 times at 20 ms, about five seconds in all, idling the main looper each
        // round. The callback must then have fired exactly once.
        for (int i = 0; i < 250 && calls.get() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, calls.get());
        return got.get();
    }

    @Test
    public void fetchesOnceThenLoadsFromFileCache() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", ex -> {
            hits.incrementAndGet();
            ex.sendResponseHeaders(200, PNG.length);
            ex.getResponseBody().write(PNG);
            ex.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
            ImageView view = new ImageView(RuntimeEnvironment.getApplication());
            assertNotNull(load(url, view));
            // After the first load the file cache holds an entry for the URL, which lets the
            // second load skip the server.
            assertNotNull(FileCache.findCachedFile(url));
            assertNotNull(load(url, view));
            // hits staying at 1 shows that the second load came from the cache.
            assertEquals(1, hits.get());
            // isGif inspects the cached file, and these PNG bytes are not reported as a GIF.
            assertFalse(ImageLoader2.isGif(FileCache.findCachedFile(url)));
        } finally {
            server.stop(0);
        }
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void displayUtilsKeyTablesAreEmpty() {
        // The key tables that displayImage indexes into are empty, so the call ends in
        // ArrayIndexOutOfBoundsException.
        ImageDisplayUtils.displayImage(new ImageView(RuntimeEnvironment.getApplication()));
    }
}
