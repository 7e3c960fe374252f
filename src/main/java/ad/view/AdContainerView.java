/*
 * Chooses one ad renderer and hosts it inside a RelativeLayout: the constructor builds an AdNode
 * from the request and adds its view as the only child. The accessors check the node's runtime
 * type and return null when it lacks the asked-for capability, so callers must handle null.
 */
package ad.view;

import adcontext.AdContext;

import app.report.EventTarget;
import app.report.ErrorReporter;

import request.AdRequest;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.qq.e.comm.plugin.download.OooOO0_2;

import node.AdNode;

import download.DownloadNode;

import listener.AdEventListener;

import node.NativeAdNode;

import render.DefaultAdNode;
import render.TemplateAdNode;

import data.AdData;

public class AdContainerView extends RelativeLayout {
    private AdNode adView;

    public AdContainerView(Context context, AdRequest adRequest, AdContext adContext) {
        super(context);
        buildAd(adRequest, adContext);
    }

    /**
     * Checks run in a fixed priority order: an available template comes first, then a download ad,
     * then the default. For example, a download ad that also has an available template still gets
     * a TemplateAdNode.
     */
    private void buildAd(AdRequest adRequest, AdContext adContext) {
        // Clears any earlier child, so the container holds at most one ad view.
        removeAllViews();
        AdNode node;
        if (adRequest.getTemplateInfo() != null && adRequest.getTemplateInfo().isAvailable()) {
            node = new TemplateAdNode(getContext(), adRequest, adContext);
        } else if (adRequest.isDownloadAd()) {
            node = new DownloadNode(getContext(), adRequest, adContext);
        } else {
            node = new DefaultAdNode(getContext(), adRequest, adContext);
        }

        adView = node;
        View view = adView.getView();
        // When getView returns null, the container stays empty and an error is reported with the
        // request's event target instead of throwing.
        if (view != null) {
            addView(view);
        } else {
            // No view could be built for this ad
            ErrorReporter.report(9411102, EventTarget.from(adRequest), 3);
        }
    }

    public AdData getAdData() {
        if (adView instanceof NativeAdNode) {
            return ((NativeAdNode) adView).getAdData();
        }
        return null;
    }

    /**
     * Does nothing when the node is not a NativeAdNode, so no events are delivered in that case.
     */
    public void setEventListener(AdEventListener eventListener) {
        if (adView instanceof NativeAdNode) {
            ((NativeAdNode) adView).setEventListener(eventListener);
        }
    }


    /**
     * Tests DownloadNode first, then DefaultAdNode; any other node type yields null.
     */
    public OooOO0_2 getDownloadTask() {
        if (adView instanceof DownloadNode) {
            return ((DownloadNode) adView).getDownloadTask();
        } else if (adView instanceof DefaultAdNode) {
            return ((DefaultAdNode) adView).getDownloadTask();
        }
        return null;
    }

    public NativeAdNode getNativeAdView() {
        if (adView instanceof NativeAdNode) {
            return ((NativeAdNode) adView);
        }
        return null;
    }


}
