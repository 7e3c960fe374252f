/*
 * Turns a shake reported by ShakeManager into an interaction: onShake builds an AdRequest marked
 * interactive, copies the ad item's type when there is an item, and passes the request to the
 * InteractionListener. ShakeManager calls onShake after its own threshold and spacing checks;
 * setPaused mutes the effect without touching sensor registration.
 */
package com.vivo.ad.dialog2;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.unified.base.view.listener.InteractionListener;

/**
 * 摇一摇效果：检测到摇动时（未暂停）以一次互动回调监听；摇动数据留在 ShakeManager 上，由 AdViewBuilder 的 getShake* 读取。
 */
public class ShakeEffect {
    private final Context context;
    private final AdItem adItem;
    private final ShakeManager shakeManager;
    private final AnimationAdView animationView;
    private final InteractionListener listener;
    private final View targetView;
    private boolean paused;

    public ShakeEffect(Context context, AdItem adItem, ShakeManager shakeManager, AnimationAdView animationView,
                       InteractionListener listener, View targetView, boolean paused) {
        this.context = context;
        this.adItem = adItem;
        this.shakeManager = shakeManager;
        this.animationView = animationView;
        this.listener = listener;
        this.targetView = targetView;
        this.paused = paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    void onShake(ShakeManager manager) {
        // A paused effect or a missing listener drops the shake, but ShakeManager has already
        // recorded it as the last shake, so the next one must still wait the full interval.
        if (paused || listener == null) {
            return;
        }
        AdRequest request = new AdRequest().setInteractive(true);
        if (adItem != null) {
            // With no ad item the request carries only the interactive flag.
            request.setType(adItem.getType());
        }
        listener.onInteraction(request);
    }
}
