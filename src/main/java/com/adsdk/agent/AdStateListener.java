/*
 * Listener for record events: native load, click, open result with config, and integer status
 * change.
 */
package com.adsdk.agent;

public interface AdStateListener {
    void onNativeLoaded(AdRecord record);
    void onClicked(AdRecord record);
    void onOpenResult(AdRecord record, AdOpenResult result, AdConfig config);
    void onStatusChanged(AdRecord record, int status);
}
