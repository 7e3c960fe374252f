/*
 * Receives the events of an app download for a NativeCardAdView: install, failure with a code and
 * a reason, progress, and finish. The card and the one TextView that the native callbacks work
 * with are both fixed at construction, so each listener serves a single card and label pair.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.widget.TextView;

import com.renrato.render.AdDownloadListener;

public class CardDownloadListener implements AdDownloadListener {

    public final NativeCardAdView card;
    public final TextView textView;

    static {
        AI6ZPD.classes2Init0(112);
    }

    public CardDownloadListener(NativeCardAdView card, TextView textView) {
        this.card = card;
        this.textView = textView;
    }

    @Override
    native public void appInstalled();

    @Override
    native public void downloadFailed(int code, String reason);

    @Override
    native public void downloadActive(int progress);

    @Override
    native public void downloadFinished();
}
