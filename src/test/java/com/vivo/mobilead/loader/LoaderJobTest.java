/*
 * Feeds built ad configurations straight into UnifiedAdLoader.onAdLoaded and waits, through
 * latches and loopback servers, for the images, animation and template files those ads name to be
 * requested and cached. It also starts MultiAdLoader and MixedAdLoader auctions whose failures
 * must reach the app's listener with code 40216. The privacy flag of the GalbeTecHelper singleton
 * is set before and put back after every test, and ImageCache is one shared instance whose entries
 * stay from test to test.
 */
package com.vivo.mobilead.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.mobilead.cache2.ImageCache;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BidCollector;
import com.vivo.mobilead.unified.base.BidStrategy;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Loading ads. The ad server's address is a hidden string (empty here), so each ad request goes
 * through AdHttpExecutor and ends in the code's own error path; the tests show where the error arrives.
 * The loaded ad's images, whose addresses the ad hands in, are fetched from a loopback server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoaderJobTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The privacy flag as it was before the test, since GalbeTecHelper keeps it beyond this class.
     */
    private boolean agreed;

    /** AdHttpExecutor refuses every request while the user has not agreed to the privacy policy. */
    @Before
    public void agreePrivacy() {
        agreed = GalbeTecHelper.from().isAgreePrivacyStrategy();
        GalbeTecHelper.from().setAgreePrivacyStrategy(true);
    }

    @After
    public void restorePrivacy() {
        // @After runs even when the test failed, so the flag is put back after a failing test too.
        GalbeTecHelper.from().setAgreePrivacyStrategy(agreed);
    }

    /**
     * Counts its latch down on the first outcome, ready or failed, so an await returning true does
     * not say which; error is set only on failure and stays null on a ready ad.
     */
    static class AppListener implements BaseAdListener {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<VivoAdError> error = new AtomicReference<>();

        @Override
        public void onAdReady() {
            done.countDown();
        }

        @Override
        public void onAdFailed(VivoAdError e) {
            error.set(e);
            done.countDown();
        }
    }

    @Test
    public void loadedAdsImagesAreFetchedFromTheirAddressThenTheAdIsReady() throws Exception {
        final AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system choose a free port; the address below reads the one it got.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            byte[] body = {1, 2, 3};
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            GalbeTecHelper.from().applicationInit(RuntimeEnvironment.getApplication(), new VAdConfig("media"), null);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/img.png";
            // The answer's field names are hidden strings (empty in this build): the image list stands under "".
            AdConfig ad = new AdConfig();
            ad.setPositionConfig(new AdMaterialInfo(new JSONObject().put("", new JSONArray().put(url))));
            AppListener listener = new AppListener();
            UnifiedAdLoader loader = new UnifiedAdLoader(context, new AdParams("pos-1"), listener);
            // The list holds only this ad, so it is the one the loader must end up offering as
            // ready.
            loader.onAdLoaded(Collections.singletonList(ad), 5000);
            assertTrue(listener.done.await(10, TimeUnit.SECONDS));
            assertSame(ad, loader.getReadyAd());
            // At least one request, not exactly one, so a repeated fetch of the same image still
            // passes.
            assertTrue(hits.get() >= 1);
            assertTrue(ImageCache.getInstance().hasPrimary(url));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void loadedAdsItemAnimationIsFetchedIntoTheMaterialCache() throws Exception {
        final CountDownLatch fetched = new CountDownLatch(1);
        HttpServer server = serve("/anim.json", new byte[]{'{', '}'}, fetched);
        try {
            GalbeTecHelper.from().applicationInit(RuntimeEnvironment.getApplication(), new VAdConfig("media"), null);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/anim.json";
            // Field names are hidden (empty): the ad's item list and the item's material address stand under "".
            AdConfig ad = new AdConfig(new JSONObject().put("", new JSONArray().put(new JSONObject().put("", url))));
            new UnifiedAdLoader(context, new AdParams("pos-1"), new AppListener()).onAdLoaded(Collections.singletonList(ad), 5000);
            // The latch is counted down after the answer is written, so this proves the request
            // came, not that the cache has stored it; the loop then polls up to 100 × 50 ms = 5 s
            // before the final check.
            assertTrue(fetched.await(10, TimeUnit.SECONDS));
            for (int i = 0; i < 100 && !ImageCache.getInstance().hasSecondary(url); i++) {
                Thread.sleep(50);
            }
            assertTrue(ImageCache.getInstance().hasSecondary(url));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void templateFilesAreFetchedWhenTheInteractMaterialIsAlreadyCached() throws Exception {
        final CountDownLatch fetched = new CountDownLatch(1);
        HttpServer server = serve("/tpl.zip", new byte[]{1, 2, 3}, fetched);
        try {
            GalbeTecHelper.from().applicationInit(RuntimeEnvironment.getApplication(), new VAdConfig("media"), null);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/tpl.zip";
            // Field names are hidden (empty): the interact material and the template both take their address from "".
            AdConfig ad = new AdConfig(new JSONObject().put("", new JSONObject().put("", url)));
            ad.getInteractConfig().active = true;
            // An empty stream is enough to put an entry for the address in the cache; the next
            // line checks that it took, so a later failure can only come from the fetch.
            ImageCache.getInstance().saveToPathDir(url, new ByteArrayInputStream(new byte[0]));
            assertFalse(ImageCache.getInstance().getCachedPath(url).isEmpty());
            new UnifiedAdLoader(context, new AdParams("pos-1"), new AppListener()).onAdLoaded(Collections.singletonList(ad), 5000);
            // A request to the address must arrive within 10 s even though the address is already
            // in the cache.
            assertTrue(fetched.await(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void multiLoaderAuctionWithNoBidReportsErrorToAppListener() throws Exception {
        AppListener listener = new AppListener();
        MultiAdLoader loader = new MultiAdLoader(context, new AdParams("pos-1"), listener);
        loader.load(new BidStrategy(1, "5000", true));
        assertTrue(listener.done.await(10, TimeUnit.SECONDS));
        // The listener must hear failure code 40216; a ready ad would leave error null and make
        // the getErrorCode call throw.
        assertEquals(40216, listener.error.get().getErrorCode());
    }

    @Test
    public void mixedLoaderSendsItsRequestAndTheExecutorsErrorReachesTheAppListener() throws Exception {
        AppListener listener = new AppListener();
        MixedAdLoader loader = new MixedAdLoader(context, new AdParams("pos-1"), listener);
        // Built like the auction above but with 3 as the strategy's first argument; the failure
        // must carry the same code.
        loader.load(new BidStrategy(3, "5000", true));
        assertTrue(listener.done.await(10, TimeUnit.SECONDS));
        assertEquals(40216, listener.error.get().getErrorCode());
    }

    /** The bidder's request failed before load() set the collector's count: the listener hears it once. */
    @Test
    public void aBidLoadThatFailsEarlyTellsItsListenerOnce() throws Exception {
        final AtomicInteger failures = new AtomicInteger();
        // Counts each failure call, then lets AppListener count its latch down as well.
        BaseAdListener listener = new AppListener() {
            @Override
            public void onAdFailed(VivoAdError e) {
                failures.incrementAndGet();
                super.onAdFailed(e);
            }
        };
        MultiAdLoader loader = new MultiAdLoader(context, new AdParams("pos-1"), listener);
        // Read by reflection so a failure can be reported to the collector before load has run.
        BidCollector collector = ReflectionHelpers.getField(loader, "adRequest");
        collector.onBidFailed(40216, "");
        loader.load(new BidStrategy(1, "5000", true));
        Thread.sleep(1000); // the bidder's own request ends too
        // Two failures reach the collector, the one called above and the bidder's own after load,
        // yet the listener may be told only once.
        assertEquals(1, failures.get());
    }

    /** A loopback server answering {@code path} with {@code body}; each answer counts {@code fetched} down. */
    private static HttpServer serve(String path, byte[] body, CountDownLatch fetched) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path is answered by the handler; the latch counts down after the exchange
        // closes, so by the time an await returns the whole body was sent, and any later answer
        // leaves it at zero.
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            fetched.countDown();
        });
        server.start();
        return server;
    }
}
