package com.galbetec.adplugin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAdListener;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Job 3: the seven ad-type proxies over the bundled SDK (no plugin: its class names are hidden). */
@RunWith(RobolectricTestRunner.class)
public class AdProxiesTest {

    private final List<String> heard = new ArrayList<>();

    /** A listener of the given type that records each call by method name. */
    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            heard.add(type.getSimpleName() + "." + method.getName());
            return null;
        });
    }

    @Test
    public void eachProxyLoadsThroughTheBundledSdkAndHearsNoAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdParams params = new AdParams("position");

        BannerAdWrapper banner = new BannerAdWrapper(activity, params, listener(UnifiedVivoBannerAdListener.class));
        banner.loadAd();
        banner.destroy();

        SplashAdWrapper splash = new SplashAdWrapper();
        splash.initPlugin(activity, listener(ProVivoSplashAdListener.class), params);
        splash.loadAd();
        splash.destroy();

        new NativeAdWrapper(activity, params, listener(ProVivoNativeAdListener.class)).loadAd();
        new NativeExpressAdProxy(activity, params, listener(UnifiedVivoNativeExpressAdListener.class)).loadAd();

        FloatIconAdProxy icon = new FloatIconAdProxy(activity, params, listener(UnifiedVivoFloatIconAdListener.class));
        icon.loadAd();
        icon.showAd(activity);
        icon.showAdAtPosition(activity, 10, 20);
        icon.destroy();

        InterstitialAdProxy interstitial = new InterstitialAdProxy(activity, params, listener(UnifiedVivoInterstitialAdListener.class));
        interstitial.setMediaListener(null);
        interstitial.loadAd();
        interstitial.loadVideoAd();
        interstitial.showAd();
        interstitial.showVideoAd(activity);
        assertEquals(-1, interstitial.getPrice());
        assertEquals("", interstitial.getPriceLevel());
        interstitial.sendWinNotification(100);
        interstitial.sendLossNotification(100, 1, 2, "other");

        RewardVideoAdProxy reward = new RewardVideoAdProxy(activity, params, listener(UnifiedVivoRewardVideoAdListener.class));
        reward.setMediaListener(null);
        reward.loadAd();
        reward.showAd(activity);
        assertEquals(-1, reward.getPrice());
        assertEquals("", reward.getPriceLevel());
        reward.sendWinNotification(100);
        reward.sendLossNotification(100, 1, 2, "other");
        reward.destroy();

        assertEquals("[UnifiedVivoBannerAdListener.onAdFailed, ProVivoSplashAdListener.onAdFailed,"
                + " ProVivoNativeAdListener.onAdFailed, UnifiedVivoNativeExpressAdListener.onAdFailed,"
                + " UnifiedVivoFloatIconAdListener.onAdFailed, UnifiedVivoInterstitialAdListener.onAdFailed,"
                + " UnifiedVivoInterstitialAdListener.onAdFailed, UnifiedVivoRewardVideoAdListener.onAdFailed]",
                heard.toString());
    }
}
