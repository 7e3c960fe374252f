/*
 * Listens for an ad's download lifecycle: active with a progress value, finished, failed with a
 * code and message, and app installed. It holds the TextCardView that created it and the TextView
 * passed alongside.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.widget.TextView;

import com.renrato.render.AdDownloadListener;

public class DownloadStatusListener implements AdDownloadListener {
    public final TextView statusText;
    public final TextCardView owner;

    @Override
    public native void appInstalled();

    @Override
    public native void downloadFinished();

    @Override
    public native void downloadActive(int progress);

    public DownloadStatusListener(TextCardView textCardView, TextView textView) {
        owner = textCardView;
        statusText = textView;
    }

    @Override
    public native void downloadFailed(int code, String message);

    static {
        AI6ZPD.classes2Init0(389);
    }
}
