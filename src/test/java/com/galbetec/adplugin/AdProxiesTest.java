package com.galbetec.adplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAdListener;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 3: the seven ad-type proxies over the bundled SDK (no plugin: its class names are hidden). Each
 * request runs the SDK's loader; the ad server's address is hidden (empty), so AdHttpExecutor fails
 * the request (40216) and the ad type's listener hears that error.
 */
@RunWith(RobolectricTestRunner.class)
public class AdProxiesTest {

    private Activity activity;
    private final AdParams params = new AdParams("position");
    private final CountDownLatch failed = new CountDownLatch(1);
    private final AtomicReference<VivoAdError> error = new AtomicReference<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A listener of the given type that keeps the error it hears. */
    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            if (method.getName().equals("onAdFailed")) {
                error.set((VivoAdError) args[0]);
                failed.countDown();
            }
            return null;
        });
    }

    private void assertHeardLoadersError() throws InterruptedException {
        assertTrue(failed.await(10, TimeUnit.SECONDS));
        assertEquals(40216, error.get().getErrorCode());
    }

    @Test
    public void rewardRequestHearsTheLoadersError() throws Exception {
        new RewardVideoAdProxy(activity, params, listener(UnifiedVivoRewardVideoAdListener.class)).loadAd();
        assertHeardLoadersError();
    }

    @Test
    public void bannerRequestHearsTheLoadersError() throws Exception {
        new BannerAdWrapper(activity, params, listener(UnifiedVivoBannerAdListener.class)).loadAd();
        assertHeardLoadersError();
    }

    @Test
    public void interstitialRequestHearsTheLoadersError() throws Exception {
        new InterstitialAdProxy(activity, params, listener(UnifiedVivoInterstitialAdListener.class)).loadAd();
        assertHeardLoadersError();
    }

    @Test
    public void splashRequestHearsTheLoadersError() throws Exception {
        SplashAdWrapper splash = new SplashAdWrapper();
        splash.initPlugin(activity, listener(ProVivoSplashAdListener.class), params);
        splash.loadAd();
        assertHeardLoadersError();
    }

    @Test
    public void nativeRequestHearsTheLoadersError() throws Exception {
        new NativeAdWrapper(activity, params, listener(ProVivoNativeAdListener.class)).loadAd();
        assertHeardLoadersError();
    }

    @Test
    public void nativeExpressRequestHearsTheLoadersError() throws Exception {
        new NativeExpressAdProxy(activity, params, listener(UnifiedVivoNativeExpressAdListener.class)).loadAd();
        assertHeardLoadersError();
    }

    @Test
    public void floatIconRequestHearsTheLoadersError() throws Exception {
        new FloatIconAdProxy(activity, params, listener(UnifiedVivoFloatIconAdListener.class)).loadAd();
        assertHeardLoadersError();
    }
}
