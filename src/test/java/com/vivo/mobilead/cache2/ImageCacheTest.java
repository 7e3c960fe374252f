/*
 * Tests the image cache against a local HttpServer that serves one 4 by 4 PNG for every path and
 * counts its requests in hits. Each test gets a fresh server on a free port and an SDK initialised
 * with privacy consent given; tearDown withdraws consent and stops the server. Tests cover
 * ImageFetchTask downloading into the cache, the primary store's file path, the consent gate on
 * fetchAsync, ImageLoader2 answering a load that joins a finished task, fetchAsyncChecked on an
 * empty address, and DiskCache's size limit across a reopen of its journal through
 * ImageCache.writeEntry.
 */
package com.vivo.mobilead.cache2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.AdLoadResult;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.util.imageload.ImageFetchTask;
import com.vivo.mobilead.util.imageload.ImageLoader2;
import com.vivo.mobilead.util.imageload.listener.ImageLoadListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {
    private HttpServer server;
    /**
     * Counts the requests the server answers; the consent test expects it to stay 0.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * Bytes served for every request; tests compare downloads and stored sizes against them.
     */
    private byte[] png;

    @Before
    public void setUp() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compressing a real 4 by 4 bitmap makes the served bytes a valid PNG.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        png = out.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same 200 response with the PNG body, its length sent up front.
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png);
            }
        });
        server.start();
        GalbeTecHelper.from().applicationInit(RuntimeEnvironment.getApplication(), new VAdConfig("media"), null);
        GalbeTecHelper.from().setAgreePrivacyStrategy(true); // requests wait for it once the SDK has a context
    }

    @After
    public void tearDown() {
        // Consent is a shared setting; withdrawing it keeps this test's state from reaching the
        // next one.
        GalbeTecHelper.from().setAgreePrivacyStrategy(false);
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void fetchTaskDownloadsIntoCacheAndReturnsImage() throws Exception {
        String url = url("/a.png");
        // call() runs the fetch on the test thread and returns its result directly.
        AdLoadResult result = new ImageFetchTask(new ImageFetchTask.Builder(url)).call();

        assertNull(result.error);
        // the file suffix the task checks is a hidden string (empty here), so every address counts as a file
        assertArrayEquals(png, result.bytes);
        // The download is also kept in the primary cache under its URL.
        assertTrue(ImageCache.getInstance().hasPrimary(url));
    }

    @Test
    public void fetchIntoPrimaryStoreReportsFile() {
        String url = url("/b.png");
        AtomicReference<String> path = new AtomicReference<>();
        // run() fetches on this thread; the callback receives the path of the file cached for the
        // URL.
        new com.vivo.mobilead.util.ImageFetchTask(url, 1, (u, p) -> path.set(p)).run();

        assertEquals(ImageCache.getInstance().getFile(url).getAbsolutePath(), path.get());
        // The stored size equals the PNG length, so the whole body was kept.
        assertEquals(png.length, ImageCache.getInstance().getAvailableBytes(url));
    }

    /** The card's image fetch goes through AdHttpExecutor: before the user agrees to the privacy policy, nothing is fetched. */
    @Test
    public void fetchAsyncWaitsForThePrivacyConsent() throws Exception {
        GalbeTecHelper.from().applicationInit(RuntimeEnvironment.getApplication(), new VAdConfig("media"), null);
        // Consent is withdrawn after init, overriding the agreement given in setUp.
        GalbeTecHelper.from().setAgreePrivacyStrategy(false);
        String url = url("/c.png");
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> path = new AtomicReference<>("unset");
        ImageCache.getInstance().fetchAsync(url, 1, (u, p) -> {
            path.set(p);
            done.countDown();
        });
        // The callback still arrives, with a null path, and the server is never hit.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNull(path.get());
        assertEquals(0, hits.get());
    }

    /** A second load that finds the first one's task just finished is still answered. */
    @Test
    public void aLoadJoiningATaskThatHasJustFinishedIsStillAnswered() throws Exception {
        String url = url("/d.png");
        // A task built by hand and already notified of an error models a load finishing just as
        // another one looks it up.
        ImageFetchTask finished = new ImageFetchTask(new ImageFetchTask.Builder(url));
        finished.notifyError(new GalbeTecError("done", 1)); // notified, not yet taken off the task list
        // Registered under the URL so loadImage finds this task and joins it instead of starting
        // its own.
        ImageLoader2.getTasks().put(url, finished);
        CountDownLatch answered = new CountDownLatch(1);
        ImageLoader2.getInstance().loadImage(url, new ImageLoadListener() {
            public void onImageLoaded(String u, Bitmap bitmap) { answered.countDown(); }
            public void onFileLoaded(String u, byte[] bytes, java.io.File file) { answered.countDown(); }
            public void onError(GalbeTecError error) { answered.countDown(); }
        });
        for (int i = 0; i < 200 && answered.getCount() > 0; i++) { // the answer is posted to the main thread
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Count 0 means one of the listener's methods ran; which one is not checked.
        assertEquals(0, answered.getCount());
    }

    /** An empty address is answered at once, and only once: no fetch follows. */
    @Test
    public void fetchAsyncCheckedAnswersAnEmptyAddressOnce() throws Exception {
        AtomicInteger answers = new AtomicInteger();
        // An empty address gets its answer from the call itself.
        ImageCache.getInstance().fetchAsyncChecked("", 1, (u, p) -> answers.incrementAndGet());
        Thread.sleep(1000); // a fetch would answer from the pool
        assertEquals(1, answers.get());
    }

    /** writeEntry commits before it closes its buffered stream: the size limit and the journal still count every byte. */
    @Test
    public void theSizeLimitCountsWhatIsWrittenAfterTheCommit() throws Exception {
        java.io.File dir = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "limit");
        // Opens the cache with a 1000-byte limit, so two 600-byte entries cannot both stay.
        DiskCache cache = DiskCache.open(dir, 1, 1, 1000);
        ImageCache images = ImageCache.getInstance();
        images.writeEntry(cache, "a", new java.io.ByteArrayInputStream(new byte[600]));
        images.writeEntry(cache, "b", new java.io.ByteArrayInputStream(new byte[600]));
        // 600 + 600 = 1200 exceeds 1000, so "a" is evicted once "b" is written, which happens only
        // if b's bytes were counted.
        assertFalse(images.hasEntry(cache, "a"));
        cache.close();
        cache = DiskCache.open(dir, 1, 1, 1000); // lengths read back from the journal
        // b's 600 bytes come back from the journal; adding c's 600 exceeds 1000 again, so "b" is
        // evicted and "c" stays.
        images.writeEntry(cache, "c", new java.io.ByteArrayInputStream(new byte[600]));
        assertFalse(images.hasEntry(cache, "b"));
        assertTrue(images.hasEntry(cache, "c"));
        cache.close();
    }
}
