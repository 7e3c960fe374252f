package com.vivo.mobilead.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.mobilead.cache2.ImageCache;
import com.vivo.mobilead.manager.GalbeTecHelper;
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

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 1, loading ads. The ad server's address is a hidden string (empty here), so each ad request goes
 * through AdHttpExecutor and ends in the code's own error path; the tests show where the error arrives.
 * The loaded ad's images, whose addresses the ad hands in, are fetched from a loopback server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoaderJobTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private boolean agreed;

    /** AdHttpExecutor refuses every request while the user has not agreed to the privacy policy. */
    @Before
    public void agreePrivacy() {
        agreed = GalbeTecHelper.from().isAgreePrivacyStrategy();
        GalbeTecHelper.from().setAgreePrivacyStrategy(true);
    }

    @After
    public void restorePrivacy() {
        GalbeTecHelper.from().setAgreePrivacyStrategy(agreed);
    }

    /** A loader of one ad type, as the SDK's ad-format loaders extend BaseAdLoader. */
    static class TestLoader extends BaseAdLoader {
        final CountDownLatch failed = new CountDownLatch(1);
        final AtomicReference<AdError> error = new AtomicReference<>();
        final CountDownLatch ready = new CountDownLatch(1);

        TestLoader(Context context) {
            super(context, new AdParams("pos-1"));
        }

        @Override
        public void onAdFailed(AdError adError) {
            super.onAdFailed(adError);
            error.set(adError);
            failed.countDown();
        }

        @Override
        public void onMaterialReady(AdConfig adConfig) {
            super.onMaterialReady(adConfig);
            ready.countDown();
        }

        @Override
        public int getAdType() {
            return 3;
        }

        @Override
        public String getReportKey() {
            return "test";
        }

        @Override
        public void loadAdCore() {
        }
    }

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
    public void baseLoaderRequestFailsInExecutorAndReachesLoader() throws Exception {
        TestLoader loader = new TestLoader(context);
        loader.loadAd2(1);
        assertTrue(loader.failed.await(10, TimeUnit.SECONDS));
        // AdHttpExecutor cannot open the empty address: its general request failure.
        assertEquals(40216, loader.error.get().getErrorCode());
    }

    @Test
    public void loadedAdsImagesAreFetchedFromTheirAddressThenTheAdIsReady() throws Exception {
        final AtomicInteger hits = new AtomicInteger();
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
            ImageCache.getInstance().init(context);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/img.png";
            // The answer's field names are hidden strings (empty in this build): the image list stands under "".
            AdConfig ad = new AdConfig();
            ad.setPositionConfig(new AdMaterialInfo(new JSONObject().put("", new JSONArray().put(url))));
            TestLoader loader = new TestLoader(context);
            loader.onAdLoaded(Collections.singletonList(ad), 5000);
            assertTrue(loader.ready.await(10, TimeUnit.SECONDS));
            assertTrue(hits.get() >= 1);
            assertTrue(ImageCache.getInstance().hasPrimary(url));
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
        assertEquals(40216, listener.error.get().getErrorCode());
    }

    @Test
    public void mixedLoaderSendsItsRequestAndTheExecutorsErrorReachesTheAppListener() throws Exception {
        AppListener listener = new AppListener();
        MixedAdLoader loader = new MixedAdLoader(context, new AdParams("pos-1"), listener);
        loader.load(new BidStrategy(3, "5000", true));
        assertTrue(listener.done.await(10, TimeUnit.SECONDS));
        assertEquals(40216, listener.error.get().getErrorCode());
    }

    /** The bidder's request failed before load() set the collector's count: the listener hears it once. */
    @Test
    public void aBidLoadThatFailsEarlyTellsItsListenerOnce() throws Exception {
        final AtomicInteger failures = new AtomicInteger();
        BaseAdListener listener = new AppListener() {
            @Override
            public void onAdFailed(VivoAdError e) {
                failures.incrementAndGet();
                super.onAdFailed(e);
            }
        };
        MultiAdLoader loader = new MultiAdLoader(context, new AdParams("pos-1"), listener);
        BidCollector collector = ReflectionHelpers.getField(loader, "adRequest");
        collector.onBidFailed(40216, "");
        loader.load(new BidStrategy(1, "5000", true));
        Thread.sleep(1000); // the bidder's own request ends too
        assertEquals(1, failures.get());
    }
}
