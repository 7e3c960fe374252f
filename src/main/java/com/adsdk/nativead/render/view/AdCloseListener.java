package com.adsdk.nativead.render.view;

/**
 * Told when a native ad's view is closed.
 */
public interface AdCloseListener {
    void onClose();
}
