/*
 * Tracking record for one ad: a tag, the bound AdRecord, a numeric state and four flags for
 * loaded, shown, clicked and closed. Accessors and every state change (mark, reset, clear, error)
 * are implemented natively. A new item starts with an empty tag, a null record, state -1 and all
 * flags false.
 */
package com.adsdk.agent;

import android.support.util.AI6ZPD;

public class AdItem {

    public String tag = "";
    public AdRecord info = null;
    /**
     * Starts at -1 for a freshly built item, before any native mark method has run.
     */
    public int state = -1;
    public boolean loaded = false;
    public boolean shown = false;
    public boolean clicked = false;
    public boolean closed = false;

    static {
        AI6ZPD.classes2Init0(158);
    }

    public AdItem() {
    }

    public native String getTag();

    public native AdRecord getInfo();

    public native int getState();

    public native void setInfo(AdRecord info);

    public native void reset();

    public native void bindInfo(AdRecord info);

    public native void markLoading();

    public native void markShown();

    public native void markClicked();

    public native void markClosed();

    public native void clearState();

    public native void setRecord(AdRecord info);

    public native void setError(AdConfig error);

    public native void onError(AdConfig error);
}
