package com.galbetec.adplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.loader.UnifiedAdLoader;
import com.vivo.mobilead.unified.base.template.view.MaterialAdView;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAdListener;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAdListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The seven ad-type proxies over the bundled SDK (no plugin: its class names are hidden). Each
 * request runs the SDK's loader; the ad server's address is hidden (empty), so AdHttpExecutor fails
 * the request (40216) and the ad type's listener hears that error. A ready ad is given to a
 * plugin's own loader in the test.
 */
@RunWith(RobolectricTestRunner.class)
public class AdProxiesTest {

    private Activity activity;
    private final AdParams params = new AdParams("position");
    private final CountDownLatch failed = new CountDownLatch(1);
    private final AtomicReference<VivoAdError> error = new AtomicReference<>();
    private final List<String> heard = new ArrayList<>();
    private volatile boolean failedOnMain;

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
                failedOnMain = Looper.myLooper() == Looper.getMainLooper();
                failed.countDown();
            } else {
                heard.add(method.getName());
            }
            return null;
        });
    }

    /** Float-icon and native-express failures are posted to the main thread, whose tasks run here. */
    private void assertHeardLoadersError() throws InterruptedException {
        for (int i = 0; i < 200 && failed.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            failed.await(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(0, failed.getCount());
        assertEquals(40216, error.get().getErrorCode());
    }

    /** The plugin's own loader, given a ready ad whose slot's landing address is the test's. */
    private static void giveReadyAd(Object proxy, String pluginField) throws Exception {
        UnifiedAdLoader loader = ReflectionHelpers.getField(ReflectionHelpers.getField(proxy, pluginField), "loader");
        // the ad's fields are read under hidden keys, which all come out as "": the slot's landing address lands there
        loader.onMaterialReady(new AdConfig(new JSONObject().put("", new JSONObject().put("", "http://127.0.0.1/landing"))));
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
    public void interstitialHearsTheLoadersErrorAndItsShownAdOpensOnATap() throws Exception {
        InterstitialAdProxy proxy = new InterstitialAdProxy(activity, params, listener(UnifiedVivoInterstitialAdListener.class));
        proxy.loadAd();
        assertHeardLoadersError();

        giveReadyAd(proxy, "interstitialPlugin");
        proxy.showAd();
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertEquals("[onAdReady, onAdShow, onAdClick]", heard.toString());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/landing", opened.getDataString());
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

    /** The ready ad is bound into the template, which stops at its material container's hidden string ({71}). */
    @Test
    public void nativeExpressHearsTheLoadersErrorOnTheMainThreadAndBindsItsReadyAdIntoTheTemplate() throws Exception {
        NativeExpressAdProxy proxy = new NativeExpressAdProxy(activity, params, listener(UnifiedVivoNativeExpressAdListener.class));
        proxy.loadAd();
        assertHeardLoadersError();
        assertTrue(failedOnMain);

        try {
            giveReadyAd(proxy, "nativeExpressPlugin");
            fail("the template cannot be built");
        } catch (IllegalArgumentException expected) {
            assertEquals("bad base-64", expected.getMessage());
            assertTrue(Arrays.toString(expected.getStackTrace()).contains(MaterialAdView.class.getName() + ".bindAd"));
        }
    }

    @Test
    public void floatIconRequestHearsTheLoadersErrorOnTheMainThread() throws Exception {
        new FloatIconAdProxy(activity, params, listener(UnifiedVivoFloatIconAdListener.class)).loadAd();
        assertHeardLoadersError();
        assertTrue(failedOnMain);
    }
}
