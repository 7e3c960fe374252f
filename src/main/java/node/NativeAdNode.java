/*
 * Fixes the request, context and a fresh FrameLayout at construction, while the ad data and event
 * listener are public fields set later and stay null until then; getView hands back that one
 * FrameLayout every time.
 */
package node;

import adcontext.AdContext;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import data.AdData;
import listener.AdEventListener;
import request.AdRequest;

/**
 * A native ad node: its view, the ad's data and the listener told of its events.
 */
public class NativeAdNode extends AdNode {
    public final AdRequest request;
    public final AdContext adContext;
    public final View view;
    public AdData adData;
    public AdEventListener eventListener;

    public NativeAdNode(Context context, AdRequest request, AdContext adContext) {
        this.request = request;
        this.adContext = adContext;
        // The view starts empty; this class adds no children to it.
        this.view = new FrameLayout(context);
    }

    @Override
    public View getView() {
        return view;
    }

    public AdData getAdData() {
        return adData;
    }

    public void setEventListener(AdEventListener eventListener) {
        this.eventListener = eventListener;
    }
}
