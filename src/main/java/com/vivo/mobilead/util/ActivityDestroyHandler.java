package com.vivo.mobilead.util;

/**
 * Called by ActivityTracker when an activity is destroyed.
 */
public interface ActivityDestroyHandler {
    void onDestroy();
}
